/*
 * Writes hex-string payloads to one GATT characteristic through BluetoothLeClass, splitting
 * payloads over 20 bytes into consecutive writes paced by 15 ms sleeps. start and stop only toggle
 * the running flag; send never reads it.
 */
package com.symevan.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.symevan.utils.StringUtils;

public class SerialWriter
{
	private BluetoothLeClass ble;
	private BluetoothGattCharacteristic writeCharacteristic;
	/**
	 * Maximum bytes per characteristic write; longer payloads are split into chunks of this size.
	 */
	private int buffer = 20;
	/**
	 * Pause in milliseconds before each payload and after every full chunk.
	 */
	private int timer = 15;
	private boolean running = false;
	
	public SerialWriter(BluetoothLeClass ble, BluetoothGattCharacteristic writeCharacteristic)
	{
		this.ble = ble;
		this.writeCharacteristic = writeCharacteristic;		
	}
	
	public boolean isRunning()
	{
		return running;
	}
	
	public void send(String data)
	{
		if (data == null)
		{
			return;
		}
		
		try
		{    
			Thread.sleep(timer);
	    	
	    	byte[] bs = StringUtils.convertHexToBytes(data);

	    	// Split the payload into chunks of at most 'buffer' bytes
	    	if (bs.length > buffer)
	    	{
	    		byte[] buff = new byte[buffer];
	    		 
	    		// For example, with 45 bytes loop is 2, so bytes 0–19 and 20–39 are written with a
	    		// pause after each, then the 5-byte tail from 40. A payload of exactly 20 bytes
	    		// takes the single write below.
	    		int loop = bs.length / buffer;
	    		for (int i=0; i<loop; i++)
	    		{
	    			System.arraycopy(bs, i * buffer, buff, 0, buffer);
	    	    	writeCharacteristic.setValue(buff);
	    	    	ble.writeCharacteristic(writeCharacteristic);
	    	    	Thread.sleep(timer);
	    		}
	    		
	    		if ((bs.length % buffer) != 0)
	    		{
	    			byte[] over = new byte[bs.length % buffer];
	    			
	    			System.arraycopy(bs, loop * buffer, over, 0, bs.length % buffer);
	    	    	writeCharacteristic.setValue(over);
	    	    	ble.writeCharacteristic(writeCharacteristic);
	    		}
	    	}
	    	else
	    	{    	
		    	writeCharacteristic.setValue(bs);
		    	ble.writeCharacteristic(writeCharacteristic);
	    	}
		}
		catch(Exception e)
		{
			// Any failure, including an interrupted sleep, drops the rest of the payload.
			System.out.println("Write data fail! " + e.getMessage());
		}		
	}
	
	public void start()
	{
		this.running = true;
	}
	
	public void stop()
	{
		this.running = false;
	}
}
