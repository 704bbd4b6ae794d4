/*
 * Sniffing reads one value from the first headerSize bytes and compares it with magicValue. e must
 * run before f: it creates trackOutput, gives it a format whose container and sample MIME types
 * are both mimeType, ends track registration, sets the seek map and enters the reading state. f
 * and d share state and bytesRead.
 */
package unnamed;

import java.io.IOException;

/**
 * Passes the whole input to one track as a single sample; sniffing checks a fixed header value.
 */
public final class HeaderSniffExtractor implements sz4 {
  private static final int STATE_READING = 1;
  private static final int STATE_ENDED = 2;

  public final int magicValue;
  public final int headerSize;

  public k25 trackOutput;

  public final String mimeType;

  public int state;
  public int bytesRead;

    public SurfaceBridge extractorOutput;

  /** Creates a new instance. */
  public HeaderSniffExtractor(
      int magicValue,
      int headerSize,
      String mimeType
  ) {
    this.magicValue = magicValue;
    this.headerSize = headerSize;
    this.mimeType = mimeType;
  }

  @Override
  public boolean c(tz4 input) throws IOException {

    int headerSize = this.headerSize;

      int magicValue = this.magicValue;

    // Both constructor values must be set, not -1, before sniffing.
    Preconditions2.checkState(magicValue != -1 && headerSize != -1);


    // The scratch buffer is exactly headerSize bytes, and peekFully is asked to fill all of them
    // before one value is read and compared.
    ByteArrayReader scratch = new ByteArrayReader(headerSize);

    byte[] data = scratch.data;

    ((PeekableInput) input).peekFully(data, 0, headerSize, false);

    int headerResultValue = scratch.readNextValue();

    return headerResultValue == magicValue;

  }

  @Override
  public void e(SurfaceBridge extractorOutput) {

    this.extractorOutput = extractorOutput;
    trackOutput = extractorOutput.track(/* id= */ 1024, 4);

    FormatBuilder formatBuilder = new FormatBuilder();
    formatBuilder.setContainerMimeType(mimeType);
    formatBuilder.setSampleMimeType(mimeType);
    trackOutput.f(new cmb(formatBuilder));


    this.extractorOutput.endTracks();
    this.extractorOutput.setSeekMap(new SeekMapImpl());
    state = STATE_READING;

  }

  @Override
  public int f(tz4 input, f05 seekPosition)
          throws IOException {


    // Each reading call passes up to 1024 bytes to the track and adds the returned count to
    // bytesRead. On -1, one sample of all counted bytes is committed at time 0 with flags 1. E.g.
    // counts 1024, 1024 and 452 followed by -1 give a 2500-byte sample.
    switch (state) {
      case STATE_READING:
          k25 trackOutput = this.trackOutput;

          // sampleSize üretiyoruz ancak okuma işini track tarafına devrediyoruz.
          int sampleSize = trackOutput.e(input, 1024, true);
          if (sampleSize == -1) {
          // İşlem bitti, ENDED konumuna geç
          state = STATE_ENDED;

          // Track'e bitti mesajı geçiyoruz
          this.trackOutput.b(
                  /* timeUs= */ 0L,
                  1,
                  /* size= */ bytesRead,
                  /* offset= */ 0,
                    /* cryptoData= */ null);

          // Sayacı sıfırla
            bytesRead = 0;


          return 0;
        }
        // Okumaya devam, biriken byte miktarını artır
        bytesRead += sampleSize;
      return 0;

        case STATE_ENDED:
            // Once the sample is committed, every later call returns -1.
            return -1;
        default:
            hf0.d();
            return 0;
    }





  }

  /**
   * A seek to position 0, or any seek while still reading, restarts the count. From the ended
   * state, a seek to a nonzero position leaves it ended.
   */
  @Override public void d(long position, long timeUs)
  {

      if (position == 0 || state == STATE_READING) {
          state = STATE_READING;
          bytesRead = 0;
      }
  }




  @Override
  public void b() {
    // Do nothing.
  }
}
