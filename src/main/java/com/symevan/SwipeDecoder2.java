package com.symevan;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Turns blocks of 16-bit PCM samples into run lengths (the number of consecutive samples on one
 * side of zero), stored in buffer. It then decodes those widths into bits and bytes on its own
 * thread and reports each completed frame to the handler.
 */
public final class SwipeDecoder2 implements Runnable {
	
	SwipeHandler handler = null;

    // XOR key for decoding reader payloads (placeholder values)
    private final static int[] xorKeys = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
	private int sampleRate = 0;

    private volatile boolean running = false;
    private volatile boolean runFinished = false;
    private boolean decoded = false;

    private short highThreshold = 600;
    private short lowThreshold = -600;
    
    private boolean checkVersion = true;

    /**
     * Holds short[] blocks added by feed() and taken by run(). The list is also the monitor for
     * their wait/notify.
     */
    private List pendingSamples = Collections.synchronizedList(new LinkedList());

    private boolean inFrame = false;
    /**
     * These fields carry state from one block to the next. remaining is the number of widths kept
     * at the front of buffer, and readPos is where decoding resumes inside them.
     */
    private short lastSample = 0, prevSample = 0;
    private int readPos = 0;
    private int remaining = 0;
    private int expectedLength = 0;

    /**
     * Holds the widths. processSamples fills it to at most buffer.length - 1 entries per block.
     */
    private int[] buffer = new int[51200];

    private StringBuffer bits = new StringBuffer();
    private List frameBytes = Collections.synchronizedList(new LinkedList());

	private int decodeMode = 0;
	
	public SwipeDecoder2() {}
	
	public SwipeDecoder2(SwipeHandler handler, int customThresholds, int sampleRate, short threshold, String language) {
		this.handler = handler;
		
		// Mode 2 selects decodeScaled. The no-argument constructor leaves mode 0, so
		// processSamples then builds widths but never decodes them.
		this.decodeMode = 2;
		this.sampleRate = sampleRate;
		
		highThreshold = threshold;
		lowThreshold = (short) -threshold;
		
		// The sample log is written only in debug mode with external storage mounted. On every
		// other path logWriter stays null and the write calls are skipped. FileWriter without
		// append truncates an existing log.
		if (handler.isDebug()) {
			String state = Environment.getExternalStorageState();
			if (!state.equals(Environment.MEDIA_MOUNTED)) {
				Log.d("DataParser", "SD card is not avaiable/writeable right now.");
				return;
			}

			try {
				String pathName = Environment.getExternalStorageDirectory() + "/symeVan";
				String fileName = "/symeVan-2-" + sampleRate + ".log";
				File path = new File(pathName);
				File file = new File(pathName + fileName);

				if (!path.exists()) {
					Log.d("DataParser", "Create the path:" + pathName);
					path.mkdir();
				}

				if (!file.exists()) {
					Log.d("DataParser", "Create the file:" + fileName);
					file.createNewFile();
				}
				BufferedWriter writer = new BufferedWriter(new FileWriter(file));
				logWriter = writer;
			} catch (Exception e) {
				Log.e("DataParser", "Error on createWriter.");
			}
		}
	}

	/**
	 * Widths 0..4 count as short and 4..8 as long; 4 fits both. A bit "1" is a long width followed
	 * by a short one, and a bit "0" is two short widths. A frame starts after four short widths
	 * plus a header byte that arrives as 10100100, least significant bit first.
	 */
	private synchronized void decodeFixed(int length) {
		int readAhead = 0;
		int i = readPos;

		for (; i < length; i++) {
			int frameStart;
			header: {
				if (remaining == 0 || (remaining > 0 && frameBytes.isEmpty())) {
					if (!inFrame && 0 <= buffer[i] && buffer[i] <= 4)
						readAhead++;
					else
						readAhead = 0;
		
					if (readAhead == 4) {
						// Rewinds to the first of the four short widths. For example, a run ending
						// at i = 10 restarts at 7.
						i = i - readAhead + 1;
						inFrame = true;
						readAhead = 0;
					} else {
						if (0 > buffer[i] || buffer[i] > 8)
							inFrame = false;
					}
		
					if (inFrame && 0 <= buffer[i] && buffer[i] <= 8) {
						int start = i + 2;

						// The header check needs widths up to i + 6. When they are missing, the
						// tail is moved to the front of buffer and the next block's widths are
						// appended after it.
						if (i + 6 >= length) {
							// keep the unread widths for the next block
							int rest = length - i;
							for (int k = 0; k < rest; k++) {
								buffer[k] = buffer[i + k];
							}
							readPos = 0;
							remaining = rest;
							return;
						}

						int bitCount = 0;
						int j;
						for (j = i; j < start; j++) {
							if (bitCount == 0 && 4 <= buffer[j] && buffer[j] <= 8) {
								bitCount++;
							} else if (bitCount == 1 && 0 <= buffer[j]
									&& buffer[j] <= 4) {
								bitCount++;
							} else {
								bitCount = 0;
								break;
							}
						}
		
						boolean endMarker = bitCount == 2 && 0 <= buffer[start]
								&& buffer[start] <= 4;

						if (endMarker) {
							int end = i + 16;

							if (i + 20 >= length) {
								// keep the unread widths for the next block
								int rest = length - i;
								for (int k = 0; k < rest; k++) {
									buffer[k] = buffer[i + k];
								}
								readPos = 0;
								remaining = rest;
								return;
							}

							// The long/short pair checked above already gave the first header bit,
							// so the bit string starts as "1".
							bits.setLength(0);
							bits.append("1");
							int lastIdx = 0;
							boolean finished = false;
							for (j = start; j < end; j++) {
								if (++lastIdx == 2
										&& (0 <= buffer[j] && buffer[j] <= 4)
										&& (4 <= buffer[j - 1] && buffer[j - 1] <= 8)) {
									bits.append("1");
									lastIdx = 0;
								} else if (lastIdx == 2
										&& (0 <= buffer[j] && buffer[j] <= 4)
										&& (0 <= buffer[j - 1] && buffer[j - 1] <= 4)) {
									bits.append("0");
									lastIdx = 0;
								}
								
								// lastIdx reaches 3 only when a pair of widths formed no bit,
								// which ends the header search at this position.
								if (!(lastIdx <= 2
										&& "10100100"
												.startsWith(bits.toString()))) {
									finished = true;
									break;
								}
							}

							if (!finished && "10100100".equals(bits.toString())) {
								// Reversing gives "00100101", the start byte parseFrame opens a
								// frame with.
								parseFrame(bits.reverse().toString());
								frameStart = i;
								i = end;
								break header;
							}
						}
					}
					continue;
				}
				// This path continues a frame whose bytes are still held in frameBytes, starting
				// at readPos.
				frameStart = i;
			}

			// =======================================
			// ############ parse data ##############
			// =======================================

			bits.setLength(0);
			int idx = 0;
			// bitCount counts widths since the last full byte, so a failed byte can rewind exactly
			// that far.
			int bitCount = 0;
			while (true) {
				if (i < length) {
					int next = i + 1;
					idx++;
					bitCount++;
									
					if (idx == 2 && (0 <= buffer[i] && buffer[i] <= 4)
							 && (4 <= buffer[i - 1] && buffer[i - 1] <= 8)) {
						bits.append("1");
						idx = 0;
					} else if (idx == 2
							 && (0 <= buffer[i] && buffer[i] <= 4)
							 && (0 <= buffer[i - 1] && buffer[i - 1] <= 4)) {
						bits.append("0");
						idx = 0;
					}

					// A byte counts only when another width follows. An empty frameBytes
					// afterwards means parseFrame completed and cleared the frame.
					if (bits.length() == 8 && next < length) {
						parseFrame(bits.reverse().toString());
						bits.setLength(0);
						if (frameBytes.isEmpty()) {
							i = i + 17;
							reset();
							break;
						}

						bitCount = 0;
					}

					if (idx <= 2 || next > length) {
						// When the widths run out mid-frame, the partial bytes are dropped and
						// every width is kept (remaining = length). The next block then re-decodes
						// this frame from its header at frameStart.
						if (next >= length) {
							frameBytes.clear();
							readPos = frameStart;
							remaining = length;
							return;
						}
						i = next;
						continue;
					}

					// Three widths without a bit end the frame. parseFrame(null) logs what was
					// gathered without reporting it.
					if (!frameBytes.isEmpty())
						parseFrame(null);

					if (frameBytes.isEmpty()) {
						i = next - bitCount;
						reset();
						break;
					}
					frameBytes.clear();
				}
				// Header search restarts one width after the abandoned frame's start.
				i = frameStart;
				break;
			}
		}

		reset();
	}
	

	/**
	 * frame is an 8-character binary string with the most significant bit first, or null for an
	 * interrupted frame.
	 */
	private void parseFrame(String frame) {
		if ("00100101".equals(frame) && frameBytes.isEmpty()) {
			expectedLength = 0;
			frameBytes.add(frame);
			handler.onReadData(frame);
			return;
		}
		
		if (!frameBytes.isEmpty()) {
		
			if (frame != null) {
				frameBytes.add(frame);
				handler.onReadData(frame);
			}
			
			// A length byte below 0xFF is the length itself. 0xFF adds the following byte, so FF
			// 10 gives 255 + 16 = 271. The length bytes are then removed, leaving the start byte
			// at index 0.
			if (expectedLength == 0 && frameBytes.size() == 2) {
				int ss = Integer.parseInt(frameBytes.get(1).toString(), 2);
				if (ss < 0xFF) {
					expectedLength = ss;
					frameBytes.remove(1);
				}
			} else if (expectedLength == 0 && frameBytes.size() == 3) {
				int ss = Integer.parseInt(frameBytes.get(1).toString(), 2);
				if (ss == 0xFF) {
					expectedLength = ss + Integer.parseInt(frameBytes.get(2).toString(), 2);
					frameBytes.remove(2);
					frameBytes.remove(1);
				}
			}
			
			// lrc = (byte 1 × byte 3) mod 256. For example, 0x12 × 0x34 = 936 and 936 mod 256 =
			// 168.
			long lrc = 0;
			int i, k;
			int size = frameBytes.size();
			
			StringBuffer buffer = new StringBuffer();

			if (size >= 4) {
				lrc = Long.parseLong(frameBytes.get(1).toString(), 2)
							* Long.parseLong(frameBytes.get(3).toString(), 2) % 0x100;
			} 

			// wait until the announced number of bytes has arrived
			if (frame != null && (expectedLength <= 0 || expectedLength != frameBytes.size() - 2)) {
				return;
			}

			// parse data with xor
			if (size >= 4) {
				// The output covers index 2 and indexes 4 onward. Key index 1 is used for k = 2,
				// and (k - 2) % 8 for the rest, wrapping back to 0 at k = 10.
				for (k = 2; k < size; k++) {
					// byte 3 only feeds the lrc
					if (k == 2) {
						i = xorKeys[((k  - 1) % 8)];
					} else if (k == 3) {
						continue;
					} else {
						i = xorKeys[((k  - 2) % 8)];
					}

					long value = (i + lrc) ^ Long.parseLong(frameBytes.get(k).toString(), 2);
					String hex = Long.toHexString(value);

					// Padding to two digits keeps "xx " groups, which handleReadout matches by
					// prefix and length.
					if (hex.length() == 1) {
						buffer.append("0");
					}
					
					buffer.append(hex);
					buffer.append(" ");
				}
			}

			if (frame != null) {
				if (handler.isDebug()) {
					Log.d("DataParser", "Final=>% " + buffer.toString().trim() + " lrc=>" + lrc + " " + expectedLength + " " + (frameBytes.size() - 2));
				}
				decoded = true;
				frameBytes.clear();
				
				// This runs on the first completed frame only, until resetVersionCheck. 18 hex
				// characters are 9 bytes, 32 are 16 and 34 are 17.
				if (checkVersion) {
					String version = buffer.toString().trim().replaceAll(" ", "");
					
					if (version.length() == 18 && version.startsWith("ff")) {
						if (version.endsWith("00")) {
							handler.setNewVersion(false);
						} else if (version.endsWith("01")) {
							handler.setNewVersion(true);
						}
					} else if (version.length() == 32) {
						handler.setNewVersion(false);
					} else if (version.length() == 34 && version.endsWith("01")) {
						handler.setNewVersion(true);
					}
					
					checkVersion = false;
				}
				
				// Eight zero groups always follow the payload. An empty payload therefore yields a
				// 23-character readout.
				buffer.append("00 00 00 00 00 00 00 00");
				handleReadout(buffer.toString().trim());
				return;
			}

			if (handler.isDebug()) {
				Log.d("DataParser", "Final=>% " + buffer.toString().trim() + "(interrupted) lrc=>" + lrc + " " + expectedLength + " " + (frameBytes.size() - 2));
			}
		}
	}
	
	/**
	 * At 44100 Hz the shortWidth band is 8..13 and the longWidth band is 2..6. A "0" is two widths
	 * in the shortWidth band, and a "1" is four widths in the longWidth band. Any other rate gives
	 * zero widths and tolerance.
	 */
	private synchronized void decodeScaled(int length) {
		int shortCount = 0;

		int tolerance = (sampleRate == 16000) ? 1 : (sampleRate == 22050) ? 1 : (sampleRate == 44100) ? 2 : 0;
		
		int shortWidth = sampleRate == 16000 ? 4 : sampleRate == 22050 ? 5 : sampleRate == 44100 ? 10 : 0;
        int longWidth = sampleRate == 16000 ? 2 : sampleRate == 22050 ? 2 : sampleRate == 44100 ? 4 : 0;

		int i = readPos;
		while (i < length) {
			scan: {
				int frameStart;
				header: {
					if (remaining == 0 || (remaining > 0 && frameBytes.isEmpty())) {
						if (!inFrame && shortWidth - tolerance <= buffer[i]
								&& buffer[i] <= shortWidth + tolerance + 1)
							shortCount++;
						else
							shortCount = 0;
			
						if (shortCount == 4) {
							i = i - shortCount + 1;
							inFrame = true;
							shortCount = 0;
						} else {
							if (buffer[i] < longWidth - tolerance || buffer[i] > shortWidth + tolerance + 1)
								inFrame = false;
						}
			
						if (inFrame && longWidth - tolerance <= buffer[i]
								&& buffer[i] <= shortWidth + tolerance + 1) {
							int start = i + 4;

							if (i + 8 >= length) {
								// keep the unread widths for the next block
								int rest = length - i;
								for (int k = 0; k < rest; k++) {
									buffer[k] = buffer[i + k];
								}
								readPos = 0;
								remaining = rest;
								return;
							}

							int bitCount = 0;
							int j;
							for (j = i; j < start; j++) {
								if (buffer[j] < longWidth - tolerance
										|| buffer[j] > longWidth + tolerance) {
									bitCount = 0;
									break;
								}
								bitCount++;
							}
			
							boolean endMarker = bitCount == 4 && longWidth - tolerance <= buffer[j]
									&& buffer[j] <= shortWidth + tolerance + 1;
			
							if (endMarker) {
								int end = i + 22;

								if (i + 26 >= length) {
									// keep the unread widths for the next block
									int rest = length - i;
									for (int k = 0; k < rest; k++) {
										buffer[k] = buffer[i + k];
									}
									readPos = 0;
									remaining = rest;
									return;
								}

								bits.setLength(0);
								bits.append("1");
								int pulseCount = 0;
								boolean finished = false;
			
								for (j = start; j < end; j++) {
			
									// The next expected header bit decides which band the current
									// width must fall in.
									if ("10100100".charAt(bits.length()) == '1'
											&& longWidth - tolerance <= buffer[j]
											&& buffer[j] <= longWidth + tolerance) {
										if (++pulseCount == 4
												&& longWidth - tolerance <= buffer[j - 1]
												&& buffer[j - 1] <= longWidth + tolerance
												&& longWidth - tolerance <= buffer[j - 2]
												&& buffer[j - 2] <= longWidth + tolerance
												&& longWidth - tolerance <= buffer[j - 3]
												&& buffer[j - 3] <= longWidth + tolerance) {
											bits.append("1");
											pulseCount = 0;
										}
									} else if ("10100100".charAt(bits.length()) == '0'
											&& shortWidth - tolerance <= buffer[j]
											&& buffer[j] <= shortWidth + tolerance + 1) {
										if (++pulseCount == 2
												&& shortWidth - tolerance <= buffer[j - 1]
												&& buffer[j - 1] <= shortWidth + tolerance + 1) {
											bits.append("0");
											pulseCount = 0;
										}
									} else {
										finished = true;
										break;
									}
									
									if (pulseCount > 4
											|| !"10100100".startsWith(bits.toString())) {
										finished = true;
										break;
									}
								}
			
								if (!finished
										&& "10100100".equals(bits.toString())) {
									parseFrame(bits.reverse().toString());
									frameStart = i;
									i = end;
									break header;
								}
							}
						}
						break scan;
					}
					frameStart = i;
				}
		
				// =======================================
				// ############ parse data ##############
				// =======================================
		
				bits.setLength(0);
				int bitCount = 0;
				int width = 0;
				while (true) {
					if (i < length) {
						int next = i + 1;
						width++;
						bitCount++;

						if (width == 2 
								&& shortWidth - tolerance <= buffer[i] && buffer[i] <= shortWidth + tolerance + 1
								&& shortWidth - tolerance <= buffer[i - 1] && buffer[i - 1] <= shortWidth + tolerance + 1) {
							
							bits.append("0");
							width = 0;
						} else if (width == 4
								&& longWidth - tolerance <= buffer[i] && buffer[i] <= longWidth + tolerance
								&& longWidth - tolerance <= buffer[i - 1] && buffer[i - 1] <= longWidth + tolerance
								&& longWidth - tolerance <= buffer[i - 2] && buffer[i - 2] <= longWidth + tolerance
								&& longWidth - tolerance <= buffer[i - 3] && buffer[i - 3] <= longWidth + tolerance) {
							
							bits.append("1");
							width = 0;
						}
			
						if (bits.length() == 8 && next < length) {
							parseFrame(bits.reverse().toString());
							bits.setLength(0);
							if (frameBytes.isEmpty()) {
								reset();
								i = next;
								break;
							}
							
							bitCount = 0;
						}
			
						if (width <= 4 || next > length) {
							if (next >= length) {
								frameBytes.clear();
								readPos = frameStart;
								remaining = length;
								return;
							}
							i = next;
							continue;
						}

						if (!frameBytes.isEmpty())
							parseFrame(null);
			
						if (frameBytes.isEmpty()) {
							i = next - bitCount;
							reset();
							break;
						}
						frameBytes.clear();
					}
					i = frameStart;
					break;
				}
			}
			// Every scan step, whether it found a header or not, advances by one width.
			i++;
		}
		
		reset();
	}
	
	/**
	 * Each hex group becomes one char, so the reader version string ends with the eight appended
	 * NUL characters.
	 */
	private void handleReadout(String frame) {
		handler.setReadable(true);
		if (handler.isWritable() && frame.startsWith("32 3f 00 00")) {
			handler.setWritable(false);
        }
		
		if (!handler.isWritable()) {
			if (!frame.toLowerCase().startsWith("ff 00") 
            		&& !frame.toLowerCase().startsWith("32 3f 00")
            		&& !frame.toLowerCase().startsWith("33 3f 00")
            		&& !frame.toLowerCase().startsWith("ff 3f 00")
            		&& frame.length() > 47) {
            
				if (frame.startsWith("69 4d 61 67 50 61 79") 
						|| frame.startsWith("69 4d 69 78 50 61 79")
						|| frame.startsWith("69 4d 61 66 61 72 65")) {
					
					String[] array = frame.split(" ");
					StringBuffer buffer = new StringBuffer();
					int i;
					
					for (String item : array) {
						i = Integer.parseInt(item.toString(), 16);
						buffer.append((char) i);
					}
					
					handler.setReaderVersion(buffer.toString());
					handler.setWritable(true);
				} else if (frame.length() <= 50) {
					handler.setWritable(true);
				}
			}
		}

		// A new thread is started for each readout, so the decoding thread goes on to the next
		// block.
		new Thread(new DataNotifier(this, frame)).start();
	}
	
	private synchronized void processSamples(short[] samples) {
		int length;
		int lowCount;
		int highCount;
		boolean low;
		
		if (remaining > 0) {
			// The last width stored may be a run cut off at the block boundary. It is reopened,
			// and counting continues into it.
			length = remaining - 1;
			// continue the run that was open at the end of the previous block
            if (lastSample <= 0 && (lastSample != 0 || prevSample >= 0)) {
            	lowCount = buffer[length];
            	low = true;
            	highCount = 0;
            } else {
            	highCount = buffer[length];
            	lowCount = 0;
            	low = false;
            }
		} else {
			reset();
			length = 0;
			highCount = 0;
			lowCount = 0;
			low = false;
			prevSample = 0;
			lastSample = 0;
		}
		
		boolean changed = inFrame;
		int j = 0;
		
		// The bound leaves one slot for flushing the open run after the loop.
		for (int i = 0; i < samples.length && length < buffer.length - 1; i++) {
			if (logWriter != null) {
				try {
					logWriter.write(samples[i] + " ");
				} catch (IOException e) {
				}
			}
			
			if (!changed) {
	            // Counting starts only after four samples in a row reach the threshold magnitude.
	            // An open frame (inFrame) skips this gate.
	            if (samples[i] >= highThreshold || samples[i] <= lowThreshold) {
	                j++;
	            } else {
	                j = 0;
	            }
            } else {
            	j = 0;
            }

            if (j == 4) {
            	// Rewinds to the first of the four samples, so they are counted too.
            	i = i - j + 1;
            	j = 0;
            	changed = true;
            }
            
            if (changed) {
                // Negative samples are low and positive samples are high. A zero is low after a
                // non-negative sample and high after a negative one.
                if (samples[i] <= 0 && (samples[i] != 0 || lastSample >= 0)) {
                    if (!low && highCount > 0) {
                        buffer[length] = highCount;
                        highCount = 0;
                        length++;
                    }

                    lowCount++;
                    low = true;
                } else {
                    if (low && lowCount > 0) {
                        buffer[length] = lowCount;
                        lowCount = 0;
                        length++;
                    }

                    highCount++;
                    low = false;
                }
            }

            prevSample = lastSample;
            lastSample = samples[i];
		}

		// Stores the unfinished run; the next block may extend it.
		if (changed && !low && highCount > 0) {
            buffer[length++] = highCount;
        } else if (changed && low && lowCount > 0) {
        	buffer[length++] = lowCount;
        }

		if (length > 0) {
			if (decodeMode == 1) {
				decodeFixed(length);
			} else if (decodeMode == 2) {
				decodeScaled(length);
			}
		} else {
			reset();
		}
		
		if (logWriter != null) {
			try {
				logWriter.flush();
			} catch (IOException e) {}
		}
	}
	
	private void reset() {
		inFrame = false;
		readPos = 0;
		remaining = 0;
		frameBytes.clear();
	}
	
	/**
	 * Does nothing while already running. Stale state and queued blocks are dropped before the
	 * worker starts.
	 */
	public final void start3() {
		if (running) return;
		
		running = true;
		runFinished = false;
		decoded = false;
		
		reset();
		pendingSamples.clear();
		
		Thread thread = new Thread(this);
		thread.start();
	}
	
	public final void resetVersionCheck(boolean enable) {
		checkVersion = enable;
	}
	
    public final void feed(short[] samples) {
        // Blocks arriving while stopped are discarded.
        if (!running) return;
        synchronized (pendingSamples) {
            pendingSamples.add(samples);
            pendingSamples.notifyAll();
        }
    }

    public final void stop() {
        if (!running) return;

        running = false;

        while (!runFinished) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
            }
        }

        // reset decoder state
        reset();
        pendingSamples.clear();
    }
    
    /**
     * stop() waits for a block still being decoded before the buffers are cleared.
     */
    public final void close() {
        stop();

        synchronized (this) {
        pendingSamples = null;
        buffer = null;
        bits = null;
        frameBytes = null;
        
		try {
			if (logWriter != null) {
				logWriter.flush();
				logWriter.close();
			}
		} catch (Exception e) {}
		logWriter = null;
        }
    }
    
    public final boolean isDecoded() {
        return decoded;
    }

    @Override
    public final void run() {
		// wait(10) wakes at least every 10 ms, so a cleared running flag ends the loop promptly.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        runFinished = false;
        while (running) {
            short[] samples = null;

            synchronized (pendingSamples) {
                while (running && pendingSamples != null
                        && pendingSamples.isEmpty()) {
                    try {
                        pendingSamples.wait(10);
                    } catch (InterruptedException e) {
                    }
                }

                if (pendingSamples != null && !pendingSamples.isEmpty()) {
                    samples = (short[]) pendingSamples.remove(0);
                }
            }

            if (samples != null) {
                try {
                    processSamples(samples);
                } catch (Exception e) {
                    // Any decoding exception drops the current frame and carried widths, and the
                    // loop keeps going.
                    reset();
                }
            }
        }
        runFinished = true;
    }

    // =============================
    // ###### logging support #######
    // =============================
    private BufferedWriter logWriter;
}
