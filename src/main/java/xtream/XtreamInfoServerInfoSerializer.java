/*
 * Converts XtreamInfoServerInfo objects to and from kotlinx.serialization formats as three
 * optional, nullable string elements: https_port, port and server_protocol. The static descriptor
 * fixes their indices as 0 to 2, and childSerializers, deserialize and serialize all use those
 * same indices. Decoding fills three locals and a bit mask of the elements read, then hands both
 * to the XtreamInfoServerInfo constructor.
 */
package xtream;

import h6.a_2;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import pf.a1_2;

public final class XtreamInfoServerInfoSerializer implements GeneratedSerializer {

	/**
	 * Must stay above the static block: Java runs static initializers top to bottom, so the
	 * descriptor below receives this object rather than null.
	 */
	public static final XtreamInfoServerInfoSerializer INSTANCE = new XtreamInfoServerInfoSerializer();
	private static final SerialDescriptor descriptor;

	static {
		// The count 3 must match the number of addElement calls; each true flag makes its element
		// optional, so input that lacks any of these keys still decodes.
		PluginGeneratedSerialDescriptor nameTable = new PluginGeneratedSerialDescriptor("com.m3u.data.parser.xtream.XtreamInfo.ServerInfo", INSTANCE, 3);
		nameTable.addElement("https_port", true);
		nameTable.addElement("port", true);
		nameTable.addElement("server_protocol", true);
		descriptor = nameTable;
	}

	@Override
	public final KSerializer[] childSerializers() {
		StringSerializer stringSerializer = StringSerializer.INSTANCE;
		// Entry i serves element i, so any reordering here must be mirrored in the descriptor and
		// in both coding methods.
		return new KSerializer[]{a_2.y(stringSerializer), a_2.y(stringSerializer), a_2.y(stringSerializer)};
	}

	@Override
	public final Object deserialize(Decoder decoder) {
		SerialDescriptor serialDescriptor = descriptor;
		CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
		String httpsPort = null;
		String port = null;
		String serverProtocol = null;
		// one bit per element that was read
		int bitMask0 = 0;
		// Sequential mode hands over every element in index order without reporting indices, so
		// each element is read once and the mask is 7, binary 111.
		if (compositeDecoder.decodeSequentially()) {
			StringSerializer stringSerializer = StringSerializer.INSTANCE;
			httpsPort = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
			port = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
			serverProtocol = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
			bitMask0 = 7;
		} else {
			boolean reading = true;
			while (reading) {
				// Indices arrive in input order, and -1 ends the loop; a key that is absent keeps
				// its null and leaves its bit clear, so input with only port yields mask 2.
				int index = compositeDecoder.decodeElementIndex(serialDescriptor);
				if (index == -1) {
					reading = false;
				} else if (index == 0) {
					httpsPort = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, httpsPort);
					bitMask0 |= 1;
				} else if (index == 1) {
					port = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, port);
					bitMask0 |= 2;
				} else {
					if (index != 2) {
						// unexpected element index
						androidx.media3.extractor.text.a_2.b(index);
						return null;
					}
					serverProtocol = (String) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, serverProtocol);
					bitMask0 |= 4;
				}
			}
		}
		compositeDecoder.endStructure(serialDescriptor);
		return new XtreamInfoServerInfo(bitMask0, httpsPort, port, serverProtocol);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}

	@Override
	public final void serialize(Encoder encoder, Object obj) {
		XtreamInfoServerInfo value = (XtreamInfoServerInfo) obj;
		SerialDescriptor serialDescriptor = descriptor;
		CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
		// An element is written only when its value is non-null or compositeEncoder.b returns true
		// for the descriptor; otherwise the key is left out of the output.
		if (compositeEncoder.b(serialDescriptor) || value.httpsPort != null) {
			compositeEncoder.k(serialDescriptor, 0, StringSerializer.INSTANCE, value.httpsPort);
		}
		if (compositeEncoder.b(serialDescriptor) || value.port != null) {
			compositeEncoder.k(serialDescriptor, 1, StringSerializer.INSTANCE, value.port);
		}
		if (compositeEncoder.b(serialDescriptor) || value.serverProtocol != null) {
			compositeEncoder.k(serialDescriptor, 2, StringSerializer.INSTANCE, value.serverProtocol);
		}
		compositeEncoder.endStructure(serialDescriptor);
	}

	@Override
	public final KSerializer[] typeParametersSerializers() {
		return a1_2.b;
	}
}
