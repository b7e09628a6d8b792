/*
 * Converts XtreamSerial objects to and from kotlinx.serialization formats as a structure of
 * sixteen optional, nullable elements. Most are strings, while num and series_id use IntSerializer
 * and rating_5based uses FloatSerializer. category_id goes through CategoryIdSerializer into an
 * Integer, and backdrop_path goes through FlexibleValueSerializer into a String. The descriptor
 * built once in the static block fixes names and indices 0 to 15, and childSerializers,
 * deserialize and serialize address elements only by those indices. Decoding gathers sixteen
 * locals plus a mask of the elements read and passes them to the XtreamSerial constructor.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import pf.a1_2;

public final class XtreamSerialSerializer implements GeneratedSerializer {

	/**
	 * Keep this above the static block, because static initializers run in textual order and the
	 * descriptor constructor must get this instance, not null.
	 */
	public static final XtreamSerialSerializer INSTANCE = new XtreamSerialSerializer();
	private static final SerialDescriptor descriptor;

	static {
		// The 16 passed here must equal the number of addElement calls below; since every element
		// is flagged optional, any subset of keys may appear in the input.
		PluginGeneratedSerialDescriptor nameTable = new PluginGeneratedSerialDescriptor("com.m3u.data.parser.xtream.XtreamSerial", INSTANCE, 16);
		// These strings are the keys as they appear in the input, mostly snake_case, though
		// releaseDate is camelCase; the position of each call is the index used for that field
		// everywhere else in the class.
		nameTable.addElement("cast", true);
		nameTable.addElement("category_id", true);
		nameTable.addElement("cover", true);
		nameTable.addElement("director", true);
		nameTable.addElement("episode_run_time", true);
		nameTable.addElement("genre", true);
		nameTable.addElement("last_modified", true);
		nameTable.addElement("name", true);
		nameTable.addElement("num", true);
		nameTable.addElement("plot", true);
		nameTable.addElement("rating", true);
		nameTable.addElement("rating_5based", true);
		nameTable.addElement("releaseDate", true);
		nameTable.addElement("series_id", true);
		nameTable.addElement("youtube_trailer", true);
		nameTable.addElement("backdrop_path", true);
		descriptor = nameTable;
	}

	@Override
	public final KSerializer[] childSerializers() {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		IntSerializer intSerializer = IntSerializer.INSTANCE;
		// Position i must carry the serializer for element i: index 1 is CategoryIdSerializer, 8
		// and 13 are IntSerializer, 11 is FloatSerializer, 15 is FlexibleValueSerializer and the
		// rest are StringSerializer. deserialize and serialize name the same serializer for each
		// index, so a change in one place needs the same change in the others.
		return new KSerializer[]{a_2.y(stringSerializer), a_2.y(CategoryIdSerializer.INSTANCE), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(intSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(FloatSerializer.INSTANCE), a_2.y(stringSerializer), a_2.y(intSerializer), a_2.y(stringSerializer), a_2.y(FlexibleValueSerializer.INSTANCE)};
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		SerialDescriptor serialDescriptor = descriptor;
		CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
		// one bit per element that was read
		int bitMask0 = 0;
		// Every field starts as null, and that null is what the constructor receives for any
		// element the input never supplies.
		String cast = null;
		String cover = null;
		String director = null;
		String episodeRunTime = null;
		String genre = null;
		String lastModified = null;
		String name = null;
		String plot = null;
		// This is an Integer because element 1 is decoded by CategoryIdSerializer, whereas
		// XtreamSeriesDetailSerializer keeps category_id as a String.
		Integer categoryId = null;
		String rating = null;
		Float rating5based = null;
		String releaseDate = null;
		Integer seriesId = null;
		String youtubeTrailer = null;
		String backdropPath = null;
		Integer num = null;
		// In sequential mode all sixteen elements come in index order, each decoded once, so the
		// mask becomes 65535, which is 2^16 - 1 with bits 0 to 15 set.
		if (compositeDecoder.decodeSequentially()) {
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			cast = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
			categoryId = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, CategoryIdSerializer.INSTANCE, null);
			cover = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
			director = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, stringSerializer, null);
			episodeRunTime = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, stringSerializer, null);
			genre = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, stringSerializer, null);
			lastModified = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, stringSerializer, null);
			name = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, stringSerializer, null);
			IntSerializer intSerializer = IntSerializer.INSTANCE;
			num = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, intSerializer, null);
			plot = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, stringSerializer, null);
			rating = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, stringSerializer, null);
			rating5based = (Float) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, FloatSerializer.INSTANCE, null);
			releaseDate = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, stringSerializer, null);
			seriesId = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, intSerializer, null);
			youtubeTrailer = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, stringSerializer, null);
			// backdrop_path is decoded by FlexibleValueSerializer yet cast to String, so any other
			// result type would throw ClassCastException here.
			backdropPath = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 15, FlexibleValueSerializer.INSTANCE, null);
			bitMask0 = 65535;
		} else {
			boolean reading = true;
			while (reading) {
				// Each call yields the index of the next key present in the input, in the order
				// the input has them, and -1 stops the loop.
				int index = compositeDecoder.decodeElementIndex(serialDescriptor);
				switch (index) {
					case -1:
						reading = false;
						break;
					case 0:
						// The current value goes in as the previous value; if a key repeats, the
						// later decode result replaces the local and the same bit is simply set
						// again.
						cast = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, cast);
						// For example, input holding only name and series_id ends the loop with
						// mask 128 | 8192 = 8320.
						bitMask0 |= 1;
						break;
					case 1:
						categoryId = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, CategoryIdSerializer.INSTANCE, categoryId);
						bitMask0 |= 2;
						break;
					case 2:
						cover = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, cover);
						bitMask0 |= 4;
						break;
					case 3:
						director = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, director);
						bitMask0 |= 8;
						break;
					case 4:
						episodeRunTime = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 4, StringSerializer.INSTANCE, episodeRunTime);
						bitMask0 |= 16;
						break;
					case 5:
						genre = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 5, StringSerializer.INSTANCE, genre);
						bitMask0 |= 32;
						break;
					case 6:
						lastModified = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 6, StringSerializer.INSTANCE, lastModified);
						bitMask0 |= 64;
						break;
					case 7:
						name = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 7, StringSerializer.INSTANCE, name);
						bitMask0 |= 128;
						break;
					case 8:
						num = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 8, IntSerializer.INSTANCE, num);
						bitMask0 |= 256;
						break;
					case 9:
						plot = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 9, StringSerializer.INSTANCE, plot);
						bitMask0 |= 512;
						break;
					case 10:
						rating = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 10, StringSerializer.INSTANCE, rating);
						bitMask0 |= 1024;
						break;
					case 11:
						rating5based = (Float) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 11, FloatSerializer.INSTANCE, rating5based);
						bitMask0 |= 2048;
						break;
					case 12:
						releaseDate = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 12, StringSerializer.INSTANCE, releaseDate);
						bitMask0 |= 4096;
						break;
					case 13:
						seriesId = (Integer) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 13, IntSerializer.INSTANCE, seriesId);
						bitMask0 |= 8192;
						break;
					case 14:
						youtubeTrailer = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 14, StringSerializer.INSTANCE, youtubeTrailer);
						bitMask0 |= 16384;
						break;
					case 15:
						backdropPath = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 15, FlexibleValueSerializer.INSTANCE, backdropPath);
						bitMask0 |= 32768;
						break;
					// Any index outside 0 to 15 is passed to a_2.b, and deserialize then returns
					// null in place of an XtreamSerial.
					default:
						// unexpected element index
						androidx.media3.extractor.text.a_2.b(index);
						return null;
				}
			}
		}
		compositeDecoder.endStructure(serialDescriptor);
		// Arguments after the mask follow descriptor index order from cast to backdropPath; since
		// most of them are Strings, swapping two of them would still compile but would put values
		// into the wrong fields.
		return new XtreamSerial(bitMask0, cast, categoryId, cover, director, episodeRunTime, genre, lastModified, name, num, plot, rating, rating5based, releaseDate, seriesId, youtubeTrailer, backdropPath);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(Encoder encoder, Object obj) {
		// Only XtreamSerial values may reach this serializer, because any other object fails this
		// cast with ClassCastException.
		XtreamSerial value = (XtreamSerial) obj;
		SerialDescriptor serialDescriptor = descriptor;
		CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
		// Each block writes element i only if its field is non-null or compositeEncoder.b returns
		// true for the descriptor; an omitted key decodes back to null because every element is
		// optional.
		if (compositeEncoder.b(serialDescriptor) || value.cast != null) {
			compositeEncoder.k(serialDescriptor, 0, StringSerializer.INSTANCE, value.cast);
		}
		if (compositeEncoder.b(serialDescriptor) || value.categoryId != null) {
			// category_id is encoded through CategoryIdSerializer, the same serializer that
			// decodes index 1.
			compositeEncoder.k(serialDescriptor, 1, CategoryIdSerializer.INSTANCE, value.categoryId);
		}
		if (compositeEncoder.b(serialDescriptor) || value.cover != null) {
			compositeEncoder.k(serialDescriptor, 2, StringSerializer.INSTANCE, value.cover);
		}
		if (compositeEncoder.b(serialDescriptor) || value.director != null) {
			compositeEncoder.k(serialDescriptor, 3, StringSerializer.INSTANCE, value.director);
		}
		if (compositeEncoder.b(serialDescriptor) || value.episodeRunTime != null) {
			compositeEncoder.k(serialDescriptor, 4, StringSerializer.INSTANCE, value.episodeRunTime);
		}
		if (compositeEncoder.b(serialDescriptor) || value.genre != null) {
			compositeEncoder.k(serialDescriptor, 5, StringSerializer.INSTANCE, value.genre);
		}
		if (compositeEncoder.b(serialDescriptor) || value.lastModified != null) {
			compositeEncoder.k(serialDescriptor, 6, StringSerializer.INSTANCE, value.lastModified);
		}
		if (compositeEncoder.b(serialDescriptor) || value.name != null) {
			compositeEncoder.k(serialDescriptor, 7, StringSerializer.INSTANCE, value.name);
		}
		if (compositeEncoder.b(serialDescriptor) || value.num != null) {
			compositeEncoder.k(serialDescriptor, 8, IntSerializer.INSTANCE, value.num);
		}
		if (compositeEncoder.b(serialDescriptor) || value.plot != null) {
			compositeEncoder.k(serialDescriptor, 9, StringSerializer.INSTANCE, value.plot);
		}
		if (compositeEncoder.b(serialDescriptor) || value.rating != null) {
			compositeEncoder.k(serialDescriptor, 10, StringSerializer.INSTANCE, value.rating);
		}
		if (compositeEncoder.b(serialDescriptor) || value.rating5based != null) {
			compositeEncoder.k(serialDescriptor, 11, FloatSerializer.INSTANCE, value.rating5based);
		}
		if (compositeEncoder.b(serialDescriptor) || value.releaseDate != null) {
			compositeEncoder.k(serialDescriptor, 12, StringSerializer.INSTANCE, value.releaseDate);
		}
		if (compositeEncoder.b(serialDescriptor) || value.seriesId != null) {
			compositeEncoder.k(serialDescriptor, 13, IntSerializer.INSTANCE, value.seriesId);
		}
		if (compositeEncoder.b(serialDescriptor) || value.youtubeTrailer != null) {
			compositeEncoder.k(serialDescriptor, 14, StringSerializer.INSTANCE, value.youtubeTrailer);
		}
		if (compositeEncoder.b(serialDescriptor) || value.backdropPath != null) {
			// backdrop_path is written with FlexibleValueSerializer, matching how index 15 is
			// read.
			compositeEncoder.k(serialDescriptor, 15, FlexibleValueSerializer.INSTANCE, value.backdropPath);
		}
		// Closes the structure opened by beginStructure, so it must come after the last element is
		// written.
		compositeEncoder.endStructure(serialDescriptor);
	}

	@Override
	public final KSerializer[] typeParametersSerializers() {
		// The class declares no type parameters; a1_2.b is what it reports for them.
		return a1_2.b;
	}
}
