/*
 * Maps XtreamSeriesDetail objects to and from kotlinx.serialization formats as fourteen optional,
 * nullable elements. All of them are strings except rating_5based, a Float, and backdrop_path,
 * which FlexibleValueSerializer decodes into a String. The static descriptor assigns indices 0 to
 * 13 in the order name, cover, plot and so on through category_id, and every method here addresses
 * elements by those indices. deserialize collects fourteen locals and a read mask for the
 * XtreamSeriesDetail constructor, while serialize writes the non-null fields back by index.
 */
package xtream;

import h6.a_2;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import pf.a1_2;

public final class XtreamSeriesDetailSerializer implements GeneratedSerializer {

	/**
	 * This must be initialized before the static block runs, since the descriptor is built with
	 * this instance and Java initializes statics in source order.
	 */
	public static final XtreamSeriesDetailSerializer INSTANCE = new XtreamSeriesDetailSerializer();
	private static final SerialDescriptor descriptor;

	static {
		// The size 14 has to match the addElement calls below; the true flags make every key
		// optional in the input.
		PluginGeneratedSerialDescriptor nameTable = new PluginGeneratedSerialDescriptor("com.m3u.data.parser.xtream.XtreamSeriesDetail", INSTANCE, 14);
		// Call order defines the indices, so inserting a name here shifts every later index used
		// by childSerializers, deserialize and serialize.
		nameTable.addElement("name", true);
		nameTable.addElement("cover", true);
		nameTable.addElement("plot", true);
		nameTable.addElement("cast", true);
		nameTable.addElement("director", true);
		nameTable.addElement("genre", true);
		nameTable.addElement("releaseDate", true);
		nameTable.addElement("last_modified", true);
		nameTable.addElement("rating", true);
		nameTable.addElement("rating_5based", true);
		nameTable.addElement("backdrop_path", true);
		nameTable.addElement("youtube_trailer", true);
		nameTable.addElement("episode_run_time", true);
		nameTable.addElement("category_id", true);
		descriptor = nameTable;
	}

	@Override
	public final KSerializer[] childSerializers() {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		// Slot 9 is FloatSerializer, slot 10 is FlexibleValueSerializer and every other slot is
		// StringSerializer; the slots line up with the descriptor indices and with the serializers
		// named in both coding methods.
		return new KSerializer[]{a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(FloatSerializer.INSTANCE), a_2.y(FlexibleValueSerializer.INSTANCE), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer)};
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		SerialDescriptor serialDescriptor = descriptor;
		CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
		// one bit per element that was read
		int bitMask0 = 0;
		// Each local stays null unless its element is decoded, and null then reaches the
		// constructor for that field.
		String name = null;
		String cover = null;
		String plot = null;
		String cast = null;
		String director = null;
		String genre = null;
		String releaseDate = null;
		String lastModified = null;
		String rating = null;
		Float rating5based = null;
		String backdropPath = null;
		String youtubeTrailer = null;
		String episodeRunTime = null;
		// category_id is a plain String here, read with StringSerializer, unlike
		// XtreamSerialSerializer, which decodes it as an Integer through CategoryIdSerializer.
		String categoryId = null;
		// When the format decodes sequentially, it yields all fourteen elements in index order, so
		// each is read exactly once without asking for indices.
		if (compositeDecoder.decodeSequentially()) {
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			name = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
			cover = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
			plot = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
			cast = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
			director = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, null);
			genre = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, null);
			releaseDate = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, null);
			lastModified = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, stringSerializer, null);
			rating = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, stringSerializer, null);
			rating5based = (Float) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, FloatSerializer.INSTANCE, null);
			// The result of FlexibleValueSerializer is cast to String, so it has to be a String or
			// null, or the cast throws.
			backdropPath = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, FlexibleValueSerializer.INSTANCE, null);
			youtubeTrailer = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, stringSerializer, null);
			episodeRunTime = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, stringSerializer, null);
			categoryId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, stringSerializer, null);
			// 16383 is 2^14 - 1, the fourteen low bits set to mark every element as read.
			bitMask0 = 16383;
		} else {
			boolean reading = true;
			while (reading) {
				// Keys may come in any order and any subset; decodeElementIndex reports each one's
				// index, and -1 marks the end.
				int index = compositeDecoder.decodeElementIndex(serialDescriptor);
				switch (index) {
					case -1:
						reading = false;
						break;
					case 0:
						// Passing name as the previous value means a duplicate key just overwrites
						// the earlier result.
						name = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, name);
						// Bits accumulate per key, so input holding only name and category_id
						// finishes with mask 1 | 8192 = 8193.
						bitMask0 |= 1;
						break;
					case 1:
						cover = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, cover);
						bitMask0 |= 2;
						break;
					case 2:
						plot = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, plot);
						bitMask0 |= 4;
						break;
					case 3:
						cast = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, cast);
						bitMask0 |= 8;
						break;
					case 4:
						director = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, director);
						bitMask0 |= 16;
						break;
					case 5:
						genre = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, genre);
						bitMask0 |= 32;
						break;
					case 6:
						releaseDate = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, releaseDate);
						bitMask0 |= 64;
						break;
					case 7:
						lastModified = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, lastModified);
						bitMask0 |= 128;
						break;
					case 8:
						rating = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, StringSerializer.INSTANCE, rating);
						bitMask0 |= 256;
						break;
					case 9:
						rating5based = (Float) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, FloatSerializer.INSTANCE, rating5based);
						bitMask0 |= 512;
						break;
					case 10:
						backdropPath = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, FlexibleValueSerializer.INSTANCE, backdropPath);
						bitMask0 |= 1024;
						break;
					case 11:
						youtubeTrailer = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, StringSerializer.INSTANCE, youtubeTrailer);
						bitMask0 |= 2048;
						break;
					case 12:
						episodeRunTime = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, episodeRunTime);
						bitMask0 |= 4096;
						break;
					case 13:
						categoryId = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, StringSerializer.INSTANCE, categoryId);
						bitMask0 |= 8192;
						break;
					// An index beyond 13 goes to a_2.b, and the method returns null without
					// building an object.
					default:
						// unexpected element index
						androidx.media3.extractor.text.a_2.b(index);
						return null;
				}
			}
		}
		// endStructure is reached on both paths, closing the structure before the object is
		// created.
		compositeDecoder.endStructure(serialDescriptor);
		// After the mask, arguments run in descriptor index order; most are Strings, so a
		// misordered pair would compile silently.
		return new XtreamSeriesDetail(bitMask0, name, cover, plot, cast, director, genre, releaseDate, lastModified, rating, rating5based, backdropPath, youtubeTrailer, episodeRunTime, categoryId);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(Encoder encoder, Object obj) {
		// The cast means only XtreamSeriesDetail instances can be passed in; anything else raises
		// ClassCastException.
		XtreamSeriesDetail value = (XtreamSeriesDetail) obj;
		SerialDescriptor serialDescriptor = descriptor;
		CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
		// Each field is emitted when it is non-null or compositeEncoder.b is true for the
		// descriptor; a skipped key still decodes to null because every element is optional.
		if (compositeEncoder.b(serialDescriptor) || value.name != null) {
			compositeEncoder.k(serialDescriptor, 0, StringSerializer.INSTANCE, value.name);
		}
		if (compositeEncoder.b(serialDescriptor) || value.cover != null) {
			compositeEncoder.k(serialDescriptor, 1, StringSerializer.INSTANCE, value.cover);
		}
		if (compositeEncoder.b(serialDescriptor) || value.plot != null) {
			compositeEncoder.k(serialDescriptor, 2, StringSerializer.INSTANCE, value.plot);
		}
		if (compositeEncoder.b(serialDescriptor) || value.cast != null) {
			compositeEncoder.k(serialDescriptor, 3, StringSerializer.INSTANCE, value.cast);
		}
		if (compositeEncoder.b(serialDescriptor) || value.director != null) {
			compositeEncoder.k(serialDescriptor, 4, StringSerializer.INSTANCE, value.director);
		}
		if (compositeEncoder.b(serialDescriptor) || value.genre != null) {
			compositeEncoder.k(serialDescriptor, 5, StringSerializer.INSTANCE, value.genre);
		}
		if (compositeEncoder.b(serialDescriptor) || value.releaseDate != null) {
			compositeEncoder.k(serialDescriptor, 6, StringSerializer.INSTANCE, value.releaseDate);
		}
		if (compositeEncoder.b(serialDescriptor) || value.lastModified != null) {
			compositeEncoder.k(serialDescriptor, 7, StringSerializer.INSTANCE, value.lastModified);
		}
		if (compositeEncoder.b(serialDescriptor) || value.rating != null) {
			compositeEncoder.k(serialDescriptor, 8, StringSerializer.INSTANCE, value.rating);
		}
		if (compositeEncoder.b(serialDescriptor) || value.rating5based != null) {
			compositeEncoder.k(serialDescriptor, 9, FloatSerializer.INSTANCE, value.rating5based);
		}
		if (compositeEncoder.b(serialDescriptor) || value.backdropPath != null) {
			// Index 10 uses FlexibleValueSerializer, mirroring how backdrop_path is decoded.
			compositeEncoder.k(serialDescriptor, 10, FlexibleValueSerializer.INSTANCE, value.backdropPath);
		}
		if (compositeEncoder.b(serialDescriptor) || value.youtubeTrailer != null) {
			compositeEncoder.k(serialDescriptor, 11, StringSerializer.INSTANCE, value.youtubeTrailer);
		}
		if (compositeEncoder.b(serialDescriptor) || value.episodeRunTime != null) {
			compositeEncoder.k(serialDescriptor, 12, StringSerializer.INSTANCE, value.episodeRunTime);
		}
		if (compositeEncoder.b(serialDescriptor) || value.categoryId != null) {
			// category_id is written with StringSerializer, matching its String type in this
			// class.
			compositeEncoder.k(serialDescriptor, 13, StringSerializer.INSTANCE, value.categoryId);
		}
		// This runs after the last element, ending the structure begun at the top.
		compositeEncoder.endStructure(serialDescriptor);
	}

	@Override
	public final KSerializer[] typeParametersSerializers() {
		// No type parameters are declared by this class; a1_2.b is what it returns for them.
		return a1_2.b;
	}
}
