package unnamed;

/**
 * Caption SEI parser.
 */
public abstract class CaptionSeiParser {

  /**
   * Parses contents of an SEI NAL unit.
   *
   * @param samplePresentationTimeUs The corresponding sample presentation time.
   * @param seiBuffer The data to be parsed.
   * @param outputs The outputs to receive the extracted captions.
   */
  public static void parseSei(long samplePresentationTimeUs, ByteScratch seiBuffer,
      TrackOutput[] outputs) {
    // Each pass reads one SEI message. The loop ends once only the trailing byte is left.
    while (seiBuffer.bytesLeft() > 1 /* last byte will be rbsp_trailing_bits */) {
      int payloadType = 0;
      int payloadSize = 0;
      int b;

      // Type and size are coded as a run of 0xFF bytes plus one final byte, summed. For example,
      // FF FF 05 gives 255+255+5 = 515.
      do {
        if (seiBuffer.bytesLeft() == 0) {
          // Running out of data gives -1, which also makes the size loop yield -1 and hit the
          // malformed branch.
          payloadType = -1;
          break;
        }
        b = seiBuffer.readUnsignedByte();
        payloadType += b;
      } while (b == 0xFF);

      do {
        if (seiBuffer.bytesLeft() == 0) {
          payloadSize = -1;
          break;
        }
        b = seiBuffer.readUnsignedByte();
        payloadSize += b;
      } while (b == 0xFF);

      // Computed before the header bytes are read, so the setPosition below skips whatever parsing
      // leaves unread.
      int nextPayloadPosition = seiBuffer.position + payloadSize;
      if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
        Logger2.warn("Skipping remainder of malformed SEI NAL unit.");
        // Jumping to the limit ends the outer loop.
        nextPayloadPosition = seiBuffer.limit;
      } else if (payloadType == 4 /* user_data_registered_itu_t_t35 */ && payloadSize >= 8) {
        int countryCode = seiBuffer.readUnsignedByte();
        int providerCode = seiBuffer.readUnsignedShort();
        int userIdentifier = 0;
        if (providerCode == 0x31 /* ATSC/49 */) {
          userIdentifier = seiBuffer.readInt();
          providerCode = 49;
        }
        int userDataType = seiBuffer.readUnsignedByte();
        if (providerCode == 0x2F) {
          seiBuffer.skipBytes(1); // unused
          providerCode = 47;
        }
        boolean captionSei = countryCode == 181 /* us_country_code */
            && (providerCode == 49 || providerCode == 47)
            && userDataType == 3;
        if (providerCode == 49) {
          captionSei &= userIdentifier == 0x47413934 /* GA94 */;
        }
        if (captionSei) {
          parseCaptionPayload(samplePresentationTimeUs, seiBuffer, outputs);
        }
      }
      seiBuffer.setPosition(nextPayloadPosition);
    }
  }

  /**
   * Parses a caption payload, outputting caption packets to {@code outputs}.
   *
   * @param samplePresentationTimeUs The sample presentation time.
   * @param captionData The payload to be parsed.
   * @param outputs The outputs to receive the extracted captions.
   */
  public static void parseCaptionPayload(
      long samplePresentationTimeUs, ByteScratch captionData, TrackOutput[] outputs) {
    int firstByte = captionData.readUnsignedByte();
    // When the flag is clear, nothing is written to any output.
    if ((firstByte & 0x40) == 0) { // process_cc_data_flag
      return;
    }
    int ccCount = (firstByte & 0x1F); // cc_count
    captionData.skipBytes(1); // em_data (ignored)

    // Each cc entry is 3 bytes, so a count of 20 writes 60 bytes. Five bits cap the count at 31.
    int sampleBytesWritten = 3 * ccCount;
    int sampleStartPosition = captionData.position;
    for (TrackOutput output : outputs) {
      // The position is rewound for every output, so each one gets the same bytes.
      captionData.setPosition(sampleStartPosition);
      output.writeData(sampleBytesWritten, captionData);
      // -9223372036854775807L marks an unset time
      Preconditions2.checkState(samplePresentationTimeUs != -9223372036854775807L);
      // 1 flags the sample as a key frame
      output.writeMetadata(samplePresentationTimeUs, 1, sampleBytesWritten, 0, null);
    }
  }

}
