package com.symevan;

import android.os.Environment;
import android.os.Process;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Decodes swiped-card audio. The worker thread takes sample chunks from the queue, turns them into
 * sign-run lengths, and decodes those runs into bytes for the handler.
 */
public final class SwipeDecoder implements Runnable
{
  SwipeHandler handler = null;
  
  private int sampleRate = 0;
  private volatile boolean running = false;
  private volatile boolean threadDone = false;
  private boolean dataReady = false;

  private String checkValue = null;
  private int requiredRepeats = 0;
  private short upperThreshold = 600;
  private short lowerThreshold = -600;
  private List queue = Collections.synchronizedList(new LinkedList());
  private boolean syncFound = false;
  private short lastSample = 0;
  private short previousSample = 0;
  private int readPos = 0;
  private int sampleCount = 0;
  private int validFrameCount = 0;
  /**
   * Holds run lengths, not raw samples: each entry counts consecutive samples of one sign.
   */
  private int[] sampleBuffer = new int[51200];
  private StringBuffer bitBuffer = new StringBuffer();
  private List frameBits = Collections.synchronizedList(new LinkedList());
  // Per-byte descrambling key (placeholder values)
  private static final int[] keyBytes = new int[] { 0, 0, 0, 0, 0, 0, 0, 0 };
  private BufferedWriter logWriter;
  
  public SwipeDecoder(SwipeHandler handler, int rate, short peakValue, String checkStr, int count)
  {
    this.handler = handler;
    this.sampleRate = rate;
    this.upperThreshold = peakValue;
    this.lowerThreshold = ((short)-peakValue);
    this.checkValue = checkStr;
    this.requiredRepeats = count;
    if (handler.isDebug()) {
      // The raw-sample log is written only in debug mode and only when external storage reports
      // "mounted".
      if (!Environment.getExternalStorageState().equals("mounted"))
      {
        Log.d("DataParser", "SD card is not avaiable/writeable right now.");
      }
      else
      {
        try
        {
          String path = Environment.getExternalStorageDirectory() + "/AudioReader";
          String file = "/AudioReader-1-" + rate + ".log";
          File fpath = new File(path);
          if (!fpath.exists())
          {
            Log.d("DataParser", "Create the path:" + path);
            fpath.mkdir();
          }
          File ffile = new File(path + file);
          if (!ffile.exists())
          {
            Log.d("DataParser", "Create the file:" + file);
            ffile.createNewFile();
          }
          this.logWriter = new BufferedWriter(new FileWriter(ffile));
        }
        catch (Exception e)
        {
          Log.e("DataParser", "Error on createWriter.");
        }
      }
    }
  }
  
  private synchronized void decodeSamples(int sampleSize)
  {
    // Bit length in samples, from integer division: 8000 Hz gives 16, so halfStartBit is 4 and
    // startBitSum is 2; 11025 Hz gives 22.
    int bitDuration = this.sampleRate / 1000 * 2;
    int halfStartBit = bitDuration / 4;
    int startBitSum = bitDuration / 8;
    // Per-run tolerance in samples; rates not listed take the widest value.
    int DurationError;
    if (this.sampleRate == 8000) {
      DurationError = 1;
    }
    else {
      if (this.sampleRate == 11025) {
        DurationError = 2;
      }
      else {
        if (this.sampleRate == 16000) {
          DurationError = 2;
        }
        else {
          if (this.sampleRate == 22050) {
            DurationError = 3;
          }
          else
          {
            DurationError = 5;
          }
        }
      }
    }
    // Tolerance on a whole bit's summed runs; rates not listed again take the widest value.
    int bitErrorCnt;
    if (this.sampleRate == 8000) {
      bitErrorCnt = 2;
    }
    else {
      if (this.sampleRate == 11025) {
        bitErrorCnt = 4;
      }
      else {
        if (this.sampleRate == 16000) {
          bitErrorCnt = 4;
        }
        else {
          if (this.sampleRate == 22050) {
            bitErrorCnt = 5;
          }
          else
          {
            bitErrorCnt = 7;
          }
        }
      }
    }
    int syncCnt = 0;
    for (int pos = this.readPos; pos < sampleSize; pos++)
    {
      int frameStart;
      frame:
      {
        // Sync and header are searched for only while no frame is open.
        if ((this.sampleCount == 0) || ((this.sampleCount > 0) && (this.frameBits.isEmpty())))
        {
          // Look for the sync pulses followed by the start marker
          if ((!this.syncFound) && (this.sampleBuffer[pos] >= halfStartBit - DurationError) && (this.sampleBuffer[pos] <= halfStartBit + DurationError)) {
            syncCnt++;
          } else {
            syncCnt = 0;
          }
          if (syncCnt == 4)
          {
            // Rewinds to the first of the four sync runs, so the header check below starts there
            // in this same pass.
            pos = pos - syncCnt + 1;
            this.syncFound = true;
            syncCnt = 0;
          }
          else if ((this.sampleBuffer[pos] < startBitSum - DurationError) || (this.sampleBuffer[pos] > halfStartBit + DurationError + 1))
          {
            this.syncFound = false;
          }
          if ((this.syncFound) && (this.sampleBuffer[pos] >= startBitSum - DurationError) && (this.sampleBuffer[pos] <= halfStartBit + DurationError + 1))
          {
            int headerEnd = pos + 8;
            // The header needs runs beyond those present, so the tail moves to the buffer start
            // and feedSamples appends the next chunk after it.
            if (pos + 12 >= sampleSize)
            {
              // Keep the unprocessed tail for the next chunk
              for (int i = 0; i < sampleSize - pos; i++) {
                this.sampleBuffer[i] = this.sampleBuffer[(pos + i)];
              }
              this.readPos = 0;
              this.sampleCount = (sampleSize - pos);
              return;
            }
            int checkPos = pos;
            int shortCount = 0;
            int shortSum = 0;
            for (; checkPos < headerEnd; checkPos++)
            {
              int width = this.sampleBuffer[checkPos];
              if ((width < startBitSum - DurationError) || (width > startBitSum + DurationError + 1))
              {
                shortCount = 0;
                shortSum = 0;
                break;
              }
              shortCount++;
              shortSum += width;
            }
            int minBitSum = bitDuration - 1;
            int maxBitSum = bitDuration + bitErrorCnt + 1;
            // Eight short runs must fill one bit time and be followed by a longer run; at 8000 Hz
            // each short run is 1 to 4 and their sum is 15 to 19.
            if ((shortCount == 8) && (shortSum >= minBitSum) && (shortSum <= maxBitSum) && (this.sampleBuffer[checkPos] >= startBitSum + DurationError))
            {
              int markerEnd = pos + 44;
              if (pos + 48 >= sampleSize)
              {
                for (int i = 0; i < sampleSize - pos; i++) {
                  this.sampleBuffer[i] = this.sampleBuffer[(pos + i)];
                }
                this.readPos = 0;
                this.sampleCount = (sampleSize - pos);
                return;
              }
              this.bitBuffer.setLength(0);
              // The leading 1 comes from the header, so only seven more bits are read from the
              // runs.
              this.bitBuffer.append("1");
              int pulseSum = 0;
              int pulseCount = 0;
              int bitPos = headerEnd;
              while (true)
              {
                if (bitPos >= markerEnd)
                {
                  // Bits arrive least significant first; reversing makes the first bit the low bit
                  // when the string is parsed.
                  if ("10100100".equals(this.bitBuffer.toString()))
                  {
                    processByte(this.bitBuffer.reverse().toString());
                    frameStart = pos;
                    pos = markerEnd;
                    break frame;
                  }
                  break;
                }
                pulseSum += this.sampleBuffer[bitPos];
                pulseCount++;
                // Four runs filling a bit time make a 0 and eight make a 1; a sum that misses at
                // four runs carries on toward eight.
                if ((pulseCount % 4 == 0) && (pulseSum >= minBitSum) && (pulseSum <= maxBitSum))
                {
                  if (pulseCount == 4) {
                    this.bitBuffer.append("0");
                  } else if (pulseCount == 8) {
                    this.bitBuffer.append("1");
                  }
                  pulseSum = 0;
                  pulseCount = 0;
                }
                // Stops as soon as the bits stop matching the marker prefix or a bit overruns.
                if ((pulseSum > maxBitSum) || (pulseCount > 8) || (!"10100100".startsWith(this.bitBuffer.toString()))) {
                  break;
                }
                bitPos++;
              }
            }
          }
          continue;
        }
        frameStart = pos;
      }
      this.bitBuffer.setLength(0);
      int pulseSum = 0;
      int pulseCount = 0;
      int sinceByte = 0;
      while (true)
      {
        if (pos < sampleSize)
        {
          int next = pos + 1;
          pulseSum += this.sampleBuffer[pos];
          pulseCount++;
          sinceByte++;
          // A bit is accepted only when another run follows it.
          if ((pulseCount % 4 == 0) && (pulseSum >= bitDuration - 3) && (pulseSum <= bitDuration + bitErrorCnt + 1) && (next < sampleSize))
          {
            if (pulseCount == 4) {
              this.bitBuffer.append("0");
            } else if (pulseCount == 8) {
              this.bitBuffer.append("1");
            }
            pulseSum = 0;
            pulseCount = 0;
          }
          else if ((pulseCount % 4 == 0) && (this.validFrameCount >= this.requiredRepeats) && (this.bitBuffer.length() == 7) && (pulseSum > bitDuration + bitErrorCnt + 1))
          {
            // Tolerate an overlong last pulse before the final bit of a byte
            if ((pulseSum - this.sampleBuffer[(pos - 1)] < bitDuration - 2) && (next < sampleSize))
            {
              if (pulseCount == 4) {
                this.bitBuffer.append("0");
              } else if (pulseCount == 8) {
                this.bitBuffer.append("1");
              }
              pulseSum = 0;
              pulseCount = 0;
            }
          }
          if ((this.bitBuffer.length() == 8) && (next < sampleSize))
          {
            processByte(this.bitBuffer.reverse().toString());
            this.bitBuffer.setLength(0);
            sinceByte = 0;
          }
          if (((pulseSum <= bitDuration + bitErrorCnt + 1) && (pulseCount <= 8)) || (next > sampleSize))
          {
            // Data ran out mid-frame, so the frame is dropped and the whole buffer kept, to be
            // decoded again from frameStart with the next chunk.
            if (next >= sampleSize)
            {
              this.validFrameCount = 0;
              this.frameBits.clear();
              this.readPos = frameStart;
              this.sampleCount = sampleSize;
              return;
            }
            pos = next;
            continue;
          }
          // An overlong run ends the frame; a null byte asks processByte to finish it.
          if (!this.frameBits.isEmpty()) {
            processByte(null);
          }
          if (this.frameBits.isEmpty())
          {
            // The frame was delivered, so scanning resumes at the runs read since the last full
            // byte.
            pos = next - sinceByte;
            reset();
            break;
          }
          this.validFrameCount = 0;
          this.frameBits.clear();
        }
        pos = frameStart;
        break;
      }
    }
    // The chunk was used up with nothing carried over.
    reset();
  }
  
  private void processByte(String dataStr)
  {
    // This byte opens a frame only when no frame is open.
    if (("00100101".equals(dataStr)) && (this.frameBits.isEmpty()))
    {
      this.validFrameCount = 0;
      this.frameBits.add(dataStr);
      this.handler.onReadData(dataStr);
      return;
    }
    if (!this.frameBits.isEmpty())
    {
      if (dataStr != null)
      {
        this.frameBits.add(dataStr);
        this.handler.onReadData(dataStr);
      }
      int size = this.frameBits.size();
      
      long lrcValue = 0L;
      if (size >= 4)
      {
        // Product of bytes 1 and 3 modulo 256; bytes 3 and 5 give 15.
        lrcValue = Long.parseLong((String)this.frameBits.get(1), 2) * Long.parseLong((String)this.frameBits.get(3), 2) % 256L;
        if ((dataStr != null) && (this.validFrameCount < this.requiredRepeats))
        {
          int keyByte = keyBytes[((size - 3) % 8)];
          // Addition binds tighter than XOR, so the key byte plus lrcValue is XORed with the
          // newest byte. Each match with checkValue adds one, and any miss restarts the count.
          String hex = Long.toHexString(Long.parseLong((String)this.frameBits.get(size - 1), 2) ^ keyByte + lrcValue);
          if (this.checkValue.equals(hex)) {
            this.validFrameCount += 1;
          } else {
            this.validFrameCount = 0;
          }
        }
      }
      if (dataStr == null)
      {
        StringBuffer builder = new StringBuffer();
        if (size >= 4) {
          // Bytes 0, 1 and 3 are left out of the output; byte 2 takes key index 1, and later bytes
          // take index idx-2.
          for (int idx = 2; idx < size; idx++)
          {
            int keyByte;
            if (idx == 2) {
              keyByte = keyBytes[((idx - 1) % 8)];
            } else if (idx == 3) {
              continue;
            } else {
              keyByte = keyBytes[((idx - 2) % 8)];
            }
            String hex = Long.toHexString(lrcValue + keyByte ^ Long.parseLong((String)this.frameBits.get(idx), 2));
            // Pads to two hex digits so each byte takes three characters with its space.
            if (hex.length() == 1) {
              builder.append("0");
            }
            builder.append(hex);
            builder.append(" ");
          }
        }
        if ((dataStr == null) && (this.validFrameCount < this.requiredRepeats))
        {
          if (this.handler.isDebug()) {
            Log.d("DataParser", "Final=>% " + builder.toString().trim() + "(interrupted) lrc=>" + lrcValue + " " + this.validFrameCount);
          }
        }
        else if ((dataStr == null) && (this.validFrameCount >= this.requiredRepeats))
        {
          // A frame is delivered only after requiredRepeats consecutive check matches.
          this.dataReady = true;
          this.frameBits.clear();
          String frame = builder.toString().trim();
          this.handler.setReadable(true);
          if ((this.handler.isWritable()) && (frame.startsWith("32 3f 00 00")))
          {
            this.handler.setWritable(false);
          }
          if ((!this.handler.isWritable()) && (!frame.toLowerCase().startsWith("ff 00")))
          {
            // After trimming, n bytes give 3n-1 characters, so more than 47 means at least 17
            // bytes, and at most 50 means exactly 17.
            if ((!frame.toLowerCase().startsWith("32 3f 00")) && (!frame.toLowerCase().startsWith("33 3f 00")) && (!frame.toLowerCase().startsWith("ff 3f 00")) && (frame.length() > 47)) {
              if ((frame.startsWith("69 4d 61 67 50 61 79 20 76")) || (frame.startsWith("69 4d 69 78 50 61 79 20 76")))
              {
                String[] hexPairs = frame.split(" ");
                StringBuffer sb = new StringBuffer();
                for (String s : hexPairs) {
                  // Each hex pair becomes one character of the version string.
                  sb.append((char)Integer.parseInt(s, 16));
                }
                this.handler.setReaderVersion(sb.toString());
                this.handler.setWritable(true);
              }
              else if (frame.length() <= 50)
              {
                this.handler.setWritable(true);
              }
            }
          }
          // Final data goes out on its own thread, so decoding continues meanwhile.
          new Thread(new FinalDataTask(this, frame)).start();
        }
      }
    }
  }
  
  private synchronized void feedSamples(short[] samples)
  {
    int bufCnt = 0;int negRun = 0;int polarity = 0;int posRun = 0;
    // A run may span two chunks, so the last stored run is reopened and its polarity restored from
    // the last two samples, by the same rule as below.
    if (this.sampleCount > 0)
    {
      bufCnt = this.sampleCount - 1;
      if ((this.lastSample <= 0) && ((this.lastSample != 0) || (this.previousSample >= 0)))
      {
        negRun = this.sampleBuffer[bufCnt];
        polarity = 1;
      }
      else
      {
        posRun = this.sampleBuffer[bufCnt];
        polarity = 0;
      }
    }
    else
    {
      reset();
      this.previousSample = 0;
      this.lastSample = 0;
    }
    boolean hasSync = this.syncFound;
    int sampleCnt = 0;
    int len = samples.length;
    // One slot stays free for the run flushed after the loop; samples beyond a full buffer are
    // dropped.
    for (int i = 0; (i < len) && (bufCnt < this.sampleBuffer.length - 1); i++)
    {
      if (this.logWriter != null) {
        try
        {
          this.logWriter.write(samples[i] + " ");
        }
        catch (IOException ignored) {}
      }
      if ((hasSync == false) && ((samples[i] >= this.upperThreshold) || (samples[i] <= this.lowerThreshold))) {
        sampleCnt++;
      } else {
        sampleCnt = 0;
      }
      if (sampleCnt == 4)
      {
        // Rewinds to the first of the four loud samples so runs are counted from there.
        i = i - sampleCnt + 1;
        sampleCnt = 0;
        hasSync = true;
      }
      if (hasSync) {
        // A sample counts as negative if below zero, or if zero after a non-negative sample.
        if ((samples[i] <= 0) && ((samples[i] != 0) || (this.lastSample >= 0))) {
          if ((polarity == 0) && (posRun > 0))
          {
            this.sampleBuffer[(bufCnt++)] = posRun;
            posRun = 0;
          }
          negRun++;
          polarity = 1;
        }
        else {
          if ((polarity == 1) && (negRun > 0))
          {
            this.sampleBuffer[(bufCnt++)] = negRun;
            negRun = 0;
          }
          posRun++;
          polarity = 0;
        }
      }
      this.previousSample = this.lastSample;
      this.lastSample = samples[i];
    }
    // Stores the run still open at the end of the chunk.
    if ((hasSync) && (polarity == 0) && (posRun > 0))
    {
      this.sampleBuffer[(bufCnt++)] = posRun;
    }
    else if ((hasSync) && (polarity == 1) && (negRun > 0))
    {
      this.sampleBuffer[(bufCnt++)] = negRun;
    }
    if (bufCnt > 0) {
      decodeSamples(bufCnt);
    } else {
      reset();
    }
    if (this.logWriter != null) {
      try
      {
        this.logWriter.flush();
      }
      catch (IOException ignored) {}
    }
  }
  
  private void reset()
  {
    this.syncFound = false;
    this.readPos = 0;
    this.sampleCount = 0;
    this.validFrameCount = 0;
    this.frameBits.clear();
  }
  
  public final void start2()
  {
    if (this.running) {
      return;
    }
    this.running = true;
    this.threadDone = false;
    this.dataReady = false;
    reset();
    this.queue.clear();
    new Thread(this).start();
  }
  
  public final void enqueue(short[] samples)
  {
    if (!this.running) {
      return;
    }
    synchronized (this.queue)
    {
      this.queue.add(samples);
      this.queue.notifyAll();
    }
  }
  
  public final void stop()
  {
    if (!this.running) {
      return;
    }
    this.running = false;
    synchronized (this)
    {
      while (!this.threadDone)
      {
        try
        {
          wait(10L);
        }
        catch (InterruptedException localInterruptedException) {}
      }
    }
    reset();
    this.queue.clear();
  }
  
  public final synchronized void release()
  {
    stop();
    this.queue = null;
    this.sampleBuffer = null;
    this.bitBuffer = null;
    this.frameBits = null;
    try
    {
      if (this.logWriter != null)
      {
        this.logWriter.flush();
        this.logWriter.close();
      }
    }
    catch (Exception localException) {}
    this.logWriter = null;
  }
  
  public final boolean isDataReady()
  {
    return this.dataReady;
  }
  
  @Override
  public final void run()
  {
    // This value matches Android's urgent-audio thread priority.
    Process.setThreadPriority(-19);
    this.threadDone = false;
    while (this.running)
    {
      short[] samples = null;
      synchronized (this.queue)
      {
        while ((this.running) && (this.queue != null) && (this.queue.isEmpty())) {
          try
          {
            // The short timed wait lets the loop see running turn false without a notify.
            this.queue.wait(10L);
          }
          catch (InterruptedException localInterruptedException) {}
        }
        if ((this.queue != null) && (!this.queue.isEmpty())) {
          samples = (short[])this.queue.remove(0);
        }
      }
      if (samples != null) {
        try
        {
          feedSamples(samples);
        }
        catch (Exception e)
        {
          // A decoding error drops all frame state, and the thread keeps serving the queue.
          reset();
        }
      }
    }
    this.threadDone = true;
  }
}
