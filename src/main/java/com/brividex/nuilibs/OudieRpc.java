/*
 * Frames RPC strings over an input/output stream pair and converts between Java strings and the
 * cloud library's memory streams. writeToBT sends "STRT", a big-endian length, an optional
 * serial-number record, the payload and "ENDD". readFromBt scans incoming bytes for the same start
 * tag and length and returns exactly that many payload chars. A WaitTimeOut thread guards the read
 * by closing the stream after a silent period. Strings are handled one char per byte throughout,
 * so getBytesFromString, streamToString and the read loop all rely on the same narrowing casts to
 * stay consistent.
 */
package com.brividex.nuilibs;

import android.os.SystemClock;

import com.brividex.cloud.CJOudieDevice;
import com.brividex.cloud.CJRpcError;
import com.brividex.cloud.COudieRpc;
import com.brividex.cloud.CStreamBase;
import com.brividex.cloud.CStreamMemory;
import com.brividex.cloud.CTrace;
import com.brividex.cloud.cloudConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class OudieRpc {

	/**
	 * Pause between 512-byte write chunks in writeToBT, applied only while ALTERNATE_MODE_ENABLED
	 * is true.
	 */
	public static final int WORKAROUND_SLEEP_MS = 20; //milis
	
	/**
	 * When true, readFromBt reads its first block with a 16-byte buffer and every later block with
	 * a 2048-byte one.
	 */
	public static final boolean FAST_READ = true;
	public static final boolean MEASURE_SPEED = false;

	/**
	 * Mutable and shared by every caller; writeToBT checks it once per chunk, and only in its
	 * progress-callback branch.
	 */
	public static boolean ALTERNATE_MODE_ENABLED = false;
	
	public static final int PROGRESS_LIMIT_BYTES = 10000;
	/**
	 * Payload chunk size used only when a progress callback is given, so progress is reported
	 * after each 512 bytes written.
	 */
	public static final int PROGRESS_WRITE_BLOCKSIZE_BYTES = 512;

	/**
	 * Frame markers; readFromBt compares RPC_PROTOCOL_TAG_LENGH chars against RPC_TAG_START, so
	 * the tag length must match this string's length for a frame to be found.
	 */
	public static final String RPC_TAG_START = "STRT";
	public static final String RPC_TAG_END = "ENDD";

	/**
	 * Watchdog that readFromBt runs on its own thread. It polls every 100 ms and closes the input
	 * stream once timeOut ms pass without resetStart, which makes the blocked read throw so
	 * readFromBt returns null; stop ends the loop without closing anything.
	 */
	public static class WaitTimeOut implements Runnable {
		volatile boolean run = true;
		int timeOut;
		InputStream inputStream;
		/**
		 * Time of the last successful read; volatile because the reading thread writes it while
		 * the watchdog thread reads it.
		 */
		volatile long start;
		
		public WaitTimeOut(InputStream inputStream, int timeOut) {
			this.inputStream = inputStream;
			this.timeOut = timeOut;
		}
		
		@Override
		public void run() {
			//Closes the stream when nothing was read for timeOut ms,
			//until stopped
			start = System.currentTimeMillis();
			while (run) {
				if ((System.currentTimeMillis() - start) >= timeOut) {
					CTrace.Log("OudieLive - OudieRpc - WaitTimeOut - ReadFromBT TIMEOUT");
					try {
						inputStream.close();
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
					// Leaves the loop after the first close so the stream is not closed again on
					// later polls.
					run = false;
				}
				else SystemClock.sleep(100);
			}
			
		}
		
		synchronized public void resetStart() {
			start = System.currentTimeMillis();
		}
		
		synchronized public void stop() {
			run = false;
		}
		
	}
	
	/**
	 * Returns null for null or empty input; otherwise writes one byte per char and rewinds, so the
	 * consumer starts reading at offset 0.
	 */
	public static CStreamMemory stringToStream(final String pstrIn) {
		if (pstrIn == null || pstrIn.length() <= 0)
			return null;

		int[] piWrote = new int[1];
		CStreamMemory oudStrm = new CStreamMemory();
		oudStrm.WriteBytes(getBytesFromString(pstrIn), pstrIn.length(), piWrote);
		oudStrm.SeekBytes(0, (short) cloudConstants.NFILE_BEGIN, piWrote);

		return oudStrm;

	}

	/**
	 * Rewinds first, so the whole stream is returned whatever its current position, then appends
	 * 128-byte blocks until ReadBytes returns anything other than NSTRM_OK. Each byte becomes one
	 * char through a sign-extending cast, which getBytesFromString reverses exactly.
	 */
	public static String streamToString(final CStreamBase pstrmIn) {
		if (pstrmIn == null)
			return null;
		
		byte _rgBuff[] = new byte[128];
		int lRead;
		int[] piRead = new int[1];
		int[] _piDummy = new int[1];
		StringBuilder output = new StringBuilder();

		pstrmIn.SeekBytes(0, (short)cloudConstants.NFILE_BEGIN, _piDummy);
		
		while (cloudConstants.NSTRM_OK == pstrmIn.ReadBytes(_rgBuff,
				_rgBuff.length, piRead)) {
			for (lRead = 0; lRead < piRead[0]; lRead++)
				output.append((char) _rgBuff[lRead]);
		}

		return output.toString();
	}
	
	/**
	 * Runs strIn through COudieRpc.ComputeRpc, writing the output into strmOut. Returns true only
	 * when the error code is 0, the error text is empty and the output type is the EROR or RSPN
	 * payload type; any other type gives false even when no error is reported.
	 */
	public static boolean getUnzippedPayload(String strIn,  CStreamBase strmOut)
	{		
		int[]				pnError		= new int[1];
		String[]			pstrError	= new String[1];
		int[]				pnType		= new int[1];
		CJOudieDevice 	oudie = new CJOudieDevice();
				
		COudieRpc.ComputeRpc(stringToStream(strIn),
				strmOut,
				oudie,
				pnType,
				cloudConstants.CONNECTIONTYPE_GSM | cloudConstants.CONNECTIONTYPE_WIFI,
				pnError,
				pstrError);
		
		int okTypes = 0;
		if (pnType[0] == cloudConstants.RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_EROR ||
				pnType[0] == cloudConstants.RPC_COMPUTE_OUTPUT_TYPE_PAYLOAD_RSPN) {
			okTypes = 1;
		}
		
		
		
		return pnError[0] == 0 && pstrError[0].length() == 0 && okTypes==1;			
		
	}
	
	/**
	 * The result starts as code 0 with "Unknown error" and is overwritten by DecodeEROR only when
	 * getUnzippedPayload succeeds, so callers always receive a non-null object.
	 */
	public static CJRpcError decodeErrorContent(final String strIn)
	{
		CJRpcError rpcErr = new CJRpcError();
		rpcErr.setCode(0);
		rpcErr.setErrors("Unknown error");

		CStreamMemory strmExt = new CStreamMemory();		
		if (getUnzippedPayload(strIn,strmExt))
		{
			COudieRpc.DecodeEROR(strmExt, rpcErr);
		}
		
		// Runs whether or not decoding succeeded.
		strmExt.delete();
		
		return rpcErr;
	}
	
	/**
	 * Keeps only the low 8 bits of each char, so the output has exactly s.length() bytes; for
	 * example, 'A' (65) becomes 65. A null string throws NullPointerException.
	 */
	public static byte[] getBytesFromString(String s) {
		byte[] output = new byte[s.length()];
		for (int i=0;i<s.length();i++) {
			output[i] = (byte)s.charAt(i);
		}
		return output;
	}
	
	/**
	 * Scans for "STRT", reads the 4-byte length, then collects exactly that many chars. Returns
	 * null on IOException, including when the watchdog closes the stream, and at the end of the
	 * stream. A "PONG" payload is skipped by reading the next message. Progress is reported with
	 * total -1 while the length is unknown.
	 */
	public static String readFromBt(InputStream inputStream, int timeOut, BTProgressCallBack progressCallBack) {
		// Reports an unknown total (-1) before any data arrives.
		if (progressCallBack != null) progressCallBack.TransferProgress(0,-1);
		
		WaitTimeOut waitTimeOut = null;
		// With a timeOut of 0 or less no watchdog is started, so nothing closes the stream when it
		// stays silent.
		if (timeOut > 0) {
			waitTimeOut = new WaitTimeOut(inputStream, timeOut);
			Thread thrd = new Thread(waitTimeOut);
			thrd.setName("Wait-timeout-ReadFromBt");
			thrd.start();
		}
		String str = null;
		int bufferSize = 16;
		int bytes;
		boolean startReadMessage = false;
		boolean endReadMessage = false;		
		int totalRead = 0;				
		int totalExpected = -1;
				
		int lastProgressValue = 0;

		StringBuilder innerStringBuilder = new StringBuilder();
		int subtractLength = 0;
		// Chars of a start tag that a read cut off, kept for the next read.
		String startTail = "";
		
		while (true) {
			byte[] buffer = new byte[bufferSize];			
			try {
				bytes = inputStream.read(buffer, 0, bufferSize);
				// read returns -1 at the end of the stream; turning that into an IOException
				// routes it through the same null-returning path as other failures.
				if (bytes < 0) throw new IOException("end of stream");
				if (FAST_READ) {
					//first read is short, the rest is read in bigger blocks
					if (bufferSize == 16) {
						bufferSize = 2048;
					}
				}
				// Every chunk received restarts the watchdog's silence window.
				if (waitTimeOut != null) waitTimeOut.resetStart();																
				StringBuilder sb = new StringBuilder();
				for (int i=0;i<bytes;i++) {
					if (i<bufferSize) sb.append((char)buffer[i]);
				}
				str = sb.toString();
			} 
			catch (IOException e) {
				CTrace.Log("OudieLive - OudieRpc - ReadFromBT IOException:\n" + e.getMessage());
				e.printStackTrace();
				if (waitTimeOut != null) waitTimeOut.stop();
				return null;
			}						
			String completeString = "";
			// After payload has been read, the last RPC_PROTOCOL_TAG_LENGH-1 payload chars are
			// prepended. subtractLength counts them so the copy loop skips them instead of
			// storing them twice. With a tag length of 4 and 10 chars read, chars 7..9 are
			// prepended and subtractLength is 3.
			if (totalRead >= (cloudConstants.RPC_PROTOCOL_TAG_LENGH-1)) {
				completeString = innerStringBuilder.substring(totalRead-(cloudConstants.RPC_PROTOCOL_TAG_LENGH-1));
				completeString = completeString + str;
				subtractLength = completeString.length()-str.length();
			}
			else {
				// Before the payload starts, the tail kept from the previous chunk is prepended so
				// a start tag split across two reads is still found; for example, "ST" ending one
				// chunk and "RT" starting the next.
				completeString = (startReadMessage ? "" : startTail) + str;
				subtractLength = 0;
			}
			
			int pos = 0;
			// Slides a tag-sized window forward one char at a time. On a match, pos is left just
			// after the tag, and also after the length bytes when they are present, so the copy
			// loop below starts there.
			if (!startReadMessage) {
				while (pos < completeString.length()) {
					StringBuilder sb = new StringBuilder();
					if (completeString.length() >= pos+cloudConstants.RPC_PROTOCOL_TAG_LENGH) {
						for (int d=0;d<cloudConstants.RPC_PROTOCOL_TAG_LENGH;d++) { 
							sb.append(completeString.charAt(pos+d));
						}
						if (sb.length() > 0 && sb.toString().equals(RPC_TAG_START)) {
							if (progressCallBack != null) progressCallBack.setStartTimeToNow();
							startReadMessage = true;
							pos = pos + cloudConstants.RPC_PROTOCOL_TAG_LENGH;
							// The length is decoded here if all of its bytes arrived in this
							// chunk. Otherwise totalExpected stays -1 until the copy loop has
							// collected them.
							if (completeString.length() >= pos+cloudConstants.RPC_PROTOCOL_LENGHT_LENGH) {
								byte[] lengthRaw = new byte[cloudConstants.RPC_PROTOCOL_LENGHT_LENGH];
								for (int d=0;d<cloudConstants.RPC_PROTOCOL_LENGHT_LENGH;d++) { 
									lengthRaw[d] = (byte)completeString.charAt(pos);
									pos = pos+1;
								}
								totalExpected = fourBytesToInt(lengthRaw);
								if (progressCallBack != null) {
									if (lastProgressValue > 0) progressCallBack.TransferProgress(lastProgressValue,totalExpected);
								}
								CTrace.Log("OudieLive - OudieRpc - ReadFromBT Expected: " + totalExpected);
							}
							else {
								if (progressCallBack != null) progressCallBack.TransferProgress(lastProgressValue,-1);
							}	
							// Chars before the tag are not payload, so nothing in this chunk is
							// skipped as a duplicate.
							subtractLength = 0;
							break; 
						}
					}
					pos++;
				}			
				// Keeps at most tag length minus one trailing chars for the next pass, enough to
				// hold a tag cut off by the read.
				if (!startReadMessage) startTail = completeString.substring(Math.max(0, completeString.length()-(cloudConstants.RPC_PROTOCOL_TAG_LENGH-1)));
			}	
			if (startReadMessage) {

				// Copies payload chars that follow the tag. While totalExpected is -1, the first
				// length-field-sized group of chars collected is the length itself; once it is
				// decoded, the buffer and count reset so totalRead counts payload chars only.
				for (int i=pos;i<completeString.length();i++) {
					if (subtractLength > 0) {
						subtractLength--;
						continue;
					}
					innerStringBuilder.append(completeString.charAt(i));
					totalRead = totalRead + 1;
					if (totalExpected == -1) {
						if (totalRead == cloudConstants.RPC_PROTOCOL_LENGHT_LENGH) {
							totalExpected = fourBytesToInt(getBytesFromString(innerStringBuilder.toString()));
							innerStringBuilder.setLength(0);
							totalRead = 0;
						}
						continue;
					}
					if (progressCallBack != null) {
						progressCallBack.TransferProgress(totalRead,totalExpected);
						lastProgressValue = totalRead;
					}
					// Stops at exactly totalExpected chars; anything after that in the same chunk,
					// such as the end tag, is discarded.
					if (totalRead == totalExpected) {
						endReadMessage = true;
						break;
					}
				}

			}
			if (endReadMessage) break;
		}
		if (endReadMessage) {
			if (totalRead > 0) {
				if (subtractLength > 0) {
					innerStringBuilder.delete(totalRead-subtractLength, totalRead);
				}
				if (waitTimeOut != null) waitTimeOut.stop();
				CTrace.Log("OudieLive - OudieRpc - ReadFromBT read:" + innerStringBuilder.length());	
				// A "PONG" payload is not returned; the method reads the next frame instead,
				// starting a fresh watchdog and restarting progress at 0.
				if (innerStringBuilder.toString().compareTo("PONG") == 0) {
					CTrace.Log("OudieLive - OudieRpc - PONG identified RECURSIVE CALL readFromBt:");
					return readFromBt(inputStream,timeOut,progressCallBack);
				}
				return innerStringBuilder.toString();
			}
		}
		
		return null;
	}
	
	/**
	 * Reads big-endian, ByteBuffer's default order: {0,0,1,0} gives 256. Fewer than four bytes
	 * throws BufferUnderflowException.
	 */
	public static int fourBytesToInt(byte[] buffer) {	    
		return ByteBuffer.wrap(buffer).getInt();		
	}
	
	/**
	 * Inverse of fourBytesToInt: 256 becomes {0,0,1,0}.
	 */
	public static byte[] intToFourBytes(final int integer) {
	    return ByteBuffer.allocate(4).putInt(integer).array();
	}
	
	/**
	 * Writes one frame, returning true, or false on any IOException, including a null stream.
	 * Without a callback the payload goes out in a single write; with one it is sent in 512-byte
	 * chunks, reporting progress after each.
	 */
	public static boolean writeToBT(OutputStream outputWriter, String str, CJOudieDevice oudDevice, BTProgressCallBack progressCallBack) {
	    	    
	    @SuppressWarnings("unused")
		long _sta =  System.currentTimeMillis();
		try {
			String strSRLN = null;
						
			// The serial record is added only for a device with a non-empty serial; EncodeSERN
			// produces it, and it counts toward the frame length.
			if (oudDevice != null && oudDevice.getSerial() != null && oudDevice.getSerial().length() > 0) {
				CStreamMemory oudStrm = new CStreamMemory();				
				COudieRpc.EncodeSERN(oudDevice, oudStrm);
				strSRLN = streamToString(oudStrm);
			}
			
			int strSRLNLength = 0;
			if (strSRLN != null) strSRLNLength = strSRLN.length();									
			
			int overAllLength = str.length() + strSRLNLength;
			
			// The length covers the serial record plus the payload chars but not the tags: a
			// 1000-char payload with a 20-char record sends 1020.
			byte[] lengthBytes = intToFourBytes(overAllLength);
			
			byte[] startBytes = getBytesFromString(RPC_TAG_START);						
			byte[] startTag = new byte[startBytes.length+lengthBytes.length];
			
			int temp = 0;
			for (int i=0;i<startBytes.length;i++) {
				startTag[temp] = startBytes[i];
				temp++;
			}
			for (int i=0;i<lengthBytes.length;i++) {
				startTag[temp] = lengthBytes[i];
				temp++;
			}
			
		    if (outputWriter == null) throw new IOException("writeToBT failed, OutputStream is null!!!");
		    if (progressCallBack == null) {
		    	outputWriter.write(startTag);
		    	outputWriter.flush();
		    	if (strSRLN != null) {
		    		outputWriter.write(getBytesFromString(strSRLN));
		    		outputWriter.flush();
		    	}
		    	byte[] strBytes = getBytesFromString(str);
		    	CTrace.Log("\"OudieLive - OudieRpc - writeToBT WRITE TO OUDIE (" + str.length() + "/" + strBytes.length + ")\n");
		    	outputWriter.write(strBytes);
		    	outputWriter.flush();
		    	outputWriter.write(getBytesFromString(RPC_TAG_END));
		    	outputWriter.flush();
		    }
		    else {		    	
		    	progressCallBack.setStartTimeToNow();
		    	progressCallBack.TransferProgress(0, overAllLength);
		    	outputWriter.write(startTag);
		    	outputWriter.flush();
		    	progressCallBack.TransferProgress(startTag.length, overAllLength);
		    	if (strSRLN != null) {
		    		outputWriter.write(getBytesFromString(strSRLN));
		    		outputWriter.flush();
		    		progressCallBack.TransferProgress(strSRLNLength, overAllLength);
		    	}
		    	byte[] strBytes = getBytesFromString(str);
		    	CTrace.Log("\"OudieLive - OudieRpc - writeToBT WRITE TO OUDIE BY CHUNKS (" + str.length() + "/" + strBytes.length + ")\n");
		    	int totalWrite = 0;    	
		    	int start = 0;
		    	while (totalWrite < strBytes.length) {
		    		start = totalWrite;
		    		// Example: 1300 payload bytes go out as ranges 0-512, 512-1024 and 1024-1300,
		    		// reporting progress of 512, 1024 and 1300.
		    		int end = totalWrite + PROGRESS_WRITE_BLOCKSIZE_BYTES;
		    		if (end > strBytes.length) end = strBytes.length;
		    		byte[] subBytes = Arrays.copyOfRange(strBytes, start, end);
		    		outputWriter.write(subBytes);
		    		outputWriter.flush();
		    		progressCallBack.TransferProgress(end,overAllLength);
		    		if (ALTERNATE_MODE_ENABLED) {
		    			SystemClock.sleep(WORKAROUND_SLEEP_MS);
		    		}
		    		totalWrite = end;		
		    	}
		    	progressCallBack.TransferProgress(overAllLength,overAllLength);
		    	outputWriter.write(getBytesFromString(RPC_TAG_END));
		    	outputWriter.flush();
		    }
			CTrace.Log("OudieLive - OudieRpc - WriteToBT: " + (strSRLNLength + (str.length())) + " (" + overAllLength + ")");
		    return true;
		} catch (IOException e) {
			CTrace.Log("OudieLive - OudieRpc - WriteToBT IOException:\n" + e.getMessage());
			e.printStackTrace();
			
		}						
		return false;
	}

}
