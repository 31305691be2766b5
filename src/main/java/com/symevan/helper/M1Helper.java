/*
 * Builds card commands for reading and writing blocks, sectors, value amounts and passwords, each
 * as lowercase two-digit hex bytes separated by single spaces. Each builder appends fixed prefix
 * bytes, a block or sector byte from getHexString and any caller-supplied hex with its spaces
 * removed, then regroups the whole string into pairs. The receive-prefixed variants pick their
 * prefix from the encrypt argument, _3DES or _DUKPT. readAllBlock, readBlock and writeBlock pass
 * built commands to Settings.getDataWithCipherCode and work on the response it returns.
 */
package com.symevan.helper;

import com.symevan.Settings;

/**
 * M1 helper class
 * 
 */
public final class M1Helper {
	/**
	 * Key-type codes appended verbatim into commands. getCheckPWDCommand and
	 * receiveCheckPWDCommand reject anything but 0a or 0b. The read-sector builders also allow 0c,
	 * which their short overloads and the short write-sector overloads pass. The other builders do
	 * not check the value.
	 */
	public static String PWD_TYPE_0A = "0a";
	public static String PWD_TYPE_0B = "0b";
	private static String PWD_TYPE_0C = "0c";
	
	/**
	 * Values for the encrypt argument of the receive builders, compared with case-sensitive
	 * equals.
	 */
	public static String _3DES = "3DES";
	public static String _DUKPT = "DUKPT";
	
	/**
	 * @Summary Set read block command to auto mode
	 * @return CommandReadBlock
	 */
	public static String getSetAutoReadCommand()
	{
		// Auto and manual mode differ only in the last byte, 01 versus 00; both are fixed strings
		// with no parameters.
		return "03 04 0b 01";
	}
	
	/**
	 * @Summary Set read block command to manual mode
	 * @return CommandReadBlock
	 */
	public static String getSetManualReadCommand()
	{
		return "03 04 0b 00";
	}
	
	/**
	 * @Summary Get check password command.
	 * @param mifareCardBlock
	 * @param pwdType M1Helper.PWD_TYPE_0A, M1Helper.PWD_TYPE_0B 
	 * @param pwd
	 * @return CommandCheckPassword
	 */
	public static String getCheckPWDCommand(int mifareCardBlock, String pwdType, String pwd)
	{
		// Matching is case-insensitive, but pwdType is appended as given, so "0A" stays uppercase
		// in the command. A null pwd throws NullPointerException at the replaceAll below.
		if (pwdType != null && (pwdType.equalsIgnoreCase(M1Helper.PWD_TYPE_0A) || pwdType.equalsIgnoreCase(M1Helper.PWD_TYPE_0B)))
		{
			StringBuffer strBuf = new StringBuffer();
			strBuf.append("0a0401");
			strBuf.append(pwdType);
			strBuf.append(getHexString(mifareCardBlock));
			strBuf.append(pwd.replaceAll(" ", ""));
			
			// Regroups into space-separated pairs, so "0a04010a05..." becomes "0a 04 01 0a 05
			// ...". An odd-length string leaves its last character unpaired.
			String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();
			
			return cmd;
		}
		else
		{
			throw new IllegalArgumentException("PWDType must be M1Helper.PWD_TYPE_0A or M1Helper.PWD_TYPE_0B");
		}
	}
		
	/**
	 * @Summary Get read value command.
	 * @param mifareCardBlock must be 0 ~ 0xff
	 * @return CommandReadValue
	 */
	public static String getReadAmountCommand(int mifareCardBlock)
	{
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("03");
		strBuf.append("0405");
		strBuf.append(getHexString(mifareCardBlock));

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();
		
		return cmd;
	}
	
	/**
	 * Formats a byte as at least two lowercase hex digits: 5 gives "05" and 31 gives "1f". Values
	 * above 0xff give three or more digits and negative values give eight, which shifts every
	 * later pair in the command.
	 */
	private static String getHexString(int byt)
	{
		String hexStr = Integer.toHexString(byt);
		
		if (hexStr.length() == 1)
		{
			hexStr = "0" + hexStr;
		}
		
		return hexStr;
	}
	
	/**
	 * @Summary Get write value command.
	 * 
	 * @param mifareCardBlock
	 * @param amount
	 * @return CommandWriteValue
	 */
	public static String getWriteAmountCommand(int mifareCardBlock, int amount)
	{
		if (amount < 0x00 || amount >= 0xFFFFFFFFL)
		{
			throw new IllegalArgumentException("Amount must be 0x00 ~ 0xffffffff");
		}

		StringBuffer strBuf = new StringBuffer();
		strBuf.append("07");
		strBuf.append("0404");
		strBuf.append(getHexString(mifareCardBlock));

		// Amount bytes go most significant first, with zeros filling the left to 4 bytes. For
		// example, 0x123 becomes "0123" and then "00 00 01 23".
		String hexStrAmount = Integer.toHexString(amount);
		int len = hexStrAmount.length();

		// An odd digit count gets one leading zero so the digits split into whole bytes.
		if (len % 2 != 0)
		{
			hexStrAmount = "0" + hexStrAmount;
			len = len + 1;
		}

		for (int i = 0; i < len; i = i + 2)
		{
			strBuf.append(hexStrAmount.substring(i, i + 2));
		}

		// Pad the amount to 4 bytes
		if (len < 8)
		{
			for (int i = 0; i < 8 - len; i++)
			{
				// The insert position is recomputed on each pass as length minus len, so every
				// zero lands just before the amount digits and not after them; amount 0 becomes
				// "00" and then "00000000".
				strBuf.insert(strBuf.length() - len, "0");
			}
		}

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();

		return cmd;
	}
	
	/**
	 * @Summary Get write value command.
	 * 
	 * @param mifareCardBlock
	 * @param isAdd
	 * @param amount
	 * @return CommandWriteValue
	 */
	public static String getWriteAmountCommand(int mifareCardBlock, boolean isAdd, int amount)
	{
		if (amount < 0x00 || amount >= 0xFFFFFFFFL)
		{
			throw new IllegalArgumentException("Amount must be 0x00 ~ 0xffffffff");
		}

		// Same amount encoding as the two-argument overload, but with a different prefix and a
		// flag byte before the block byte: 01 when isAdd is true, 00 otherwise.
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("080406");
		strBuf.append(isAdd ? "01" : "00");
		strBuf.append(getHexString(mifareCardBlock));

		String hexStrAmount = Integer.toHexString(amount);
		int len = hexStrAmount.length();

		if (len % 2 != 0)
		{
			hexStrAmount = "0" + hexStrAmount;
			len = len + 1;
		}

		for (int i = 0; i < len; i = i + 2)
		{
			strBuf.append(hexStrAmount.substring(i, i + 2));
		}

		// Pad the amount to 4 bytes
		if (len < 8)
		{
			for (int i = 0; i < 8 - len; i++)
			{
				strBuf.insert(strBuf.length() - len, "0");
			}
		}

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();

		return cmd;
	}
	
	/**
	 * @Summary Get read sector command (PWD_TYPE_0C is default)
	 * 
	 * @param mifareCardBlock
	 * @return CommandReadSector
	 */
	public static String getReadSectorCommand(int mifareCardBlock)
	{
		// Delegates with PWD_TYPE_0C and a fixed six-byte password.
		return getReadSectorCommand(mifareCardBlock, PWD_TYPE_0C, "000000000000");
	}
	
	/**
	 * @Summary Get read sector command.
	 * 
	 * @param mifareCardBlock
	 * @param pwdType M1Helper.PWD_TYPE_0A, M1Helper.PWD_TYPE_0B 
	 * @param pwd
	 * @return CommandReadSector
	 */
	public static String getReadSectorCommand(int mifareCardBlock, String pwdType, String pwd)
	{
		// Accepts 0c as well as 0a and 0b. Here the block byte comes before the key type, the
		// reverse of getCheckPWDCommand.
		if (pwdType != null && (pwdType.equalsIgnoreCase(M1Helper.PWD_TYPE_0A) || pwdType.equalsIgnoreCase(M1Helper.PWD_TYPE_0B) || pwdType.equalsIgnoreCase(M1Helper.PWD_TYPE_0C)))
		{
			StringBuffer strBuf = new StringBuffer();
			strBuf.append("0a0407");
			strBuf.append(getHexString(mifareCardBlock));
			strBuf.append(pwdType);
			strBuf.append(pwd.replaceAll(" ", ""));
			
			String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();
			
			return cmd;
		}
		else
		{
			throw new IllegalArgumentException("PWDType must be M1Helper.PWD_TYPE_0A or M1Helper.PWD_TYPE_0B");
		}
	}
	
	/**
	 * @Summary Get read block command.
	 * 
	 * @param mifareCardBlock must be 0 ~ 0xff
	 * @return CommandReadBlock
	 */
	public static String getReadBlockCommand(int mifareCardBlock)
	{
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("03");
		strBuf.append("0402");
		strBuf.append(getHexString(mifareCardBlock));

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();
		
		return cmd;

	}	

	/**
	 * @Summary Get write block command.
	 * 
	 * @param mifareCardBlock
	 * @param data
	 * @return CommandWriteBlock
	 */
	public static String getWriteBlockCommand(int mifareCardBlock, String data)
	{
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("13");
		strBuf.append("0403");
		strBuf.append(getHexString(mifareCardBlock));
		// data goes in without a length check; writeBlock pads it to 16 bytes before calling here.
		strBuf.append(data.replaceAll(" ", ""));

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();

		return cmd;
	}
	
	/**
	 * @Summary Get write password command.
	 * 
	 * @param mifareCardSector
	 * @param pwdType M1Helper.PWD_TYPE_0A, M1Helper.PWD_TYPE_0B 
	 * @param pwd
	 * @param accessBits
	 * @param newPwd
	 * @return CommandWritePassword
	 */
	public static String getWritePWDCommand(int mifareCardSector, String pwdType, String pwd, String accessBits, String newPwd)
	{
		// pwdType is not checked, and accessBits is appended as given, without the space removal
		// applied to pwd and newPwd.
		StringBuffer strBuf = new StringBuffer();		
		strBuf.append("1104");
		strBuf.append("09");
		strBuf.append(getHexString(mifareCardSector));
		strBuf.append(pwdType);
		strBuf.append(pwd.replaceAll(" ", ""));
		strBuf.append(accessBits);
		strBuf.append(newPwd.replaceAll(" ", ""));

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();
		
		return cmd;
	}
	
	/**
	 * @Summary Get write to sector command (PWD_TYPE_0C is default)
	 * 
	 * @param mifareCardBlock
	 * @param data
	 * @return CommandWriteSector
	 */
	public static String getWriteSectorCommand(int mifareCardBlock, String data)
	{
		// Delegates with PWD_TYPE_0C and the same fixed password as getReadSectorCommand's short
		// overload.
		return getWriteSectorCommand(mifareCardBlock, PWD_TYPE_0C, "000000000000", data);
	}
	
	/**
	 * @Summary Get write to sector command.
	 * 
	 * @param mifareCardBlock
	 * @param pwdType M1Helper.PWD_TYPE_0A, M1Helper.PWD_TYPE_0B 
	 * @param pwd
	 * @param data
	 * @return CommandWriteSector
	 */
	public static String getWriteSectorCommand(int mifareCardBlock, String pwdType, String pwd, String data)
	{
		// pwdType is not validated here, unlike in getReadSectorCommand.
		StringBuffer strBuf = new StringBuffer();
		strBuf.append("3a");
		strBuf.append("0408");
		strBuf.append(getHexString(mifareCardBlock));
		strBuf.append(pwdType);
		strBuf.append(pwd.replaceAll(" ", ""));
		strBuf.append(data.replaceAll(" ", ""));

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();
		
		return cmd;
	}
	
	public static String receiveCheckPWDCommand(String encrypt, int mifareCardBlock, String pwdType, String pwd)
	{
		if (pwdType != null && (pwdType.equalsIgnoreCase(M1Helper.PWD_TYPE_0A) || pwdType.equalsIgnoreCase(M1Helper.PWD_TYPE_0B)))
		{
			StringBuffer strBuf = new StringBuffer();	
			
			// The prefix depends on encrypt. Any other value, including null, appends no prefix,
			// so the command then starts with the key type.
			if (M1Helper._3DES.equals(encrypt))
			{
				strBuf.append("0c0411");
			}
			else if (M1Helper._DUKPT.equals(encrypt))
			{
				strBuf.append("0c0421");
			}
			
			strBuf.append(pwdType);
			strBuf.append(getHexString(mifareCardBlock));
			strBuf.append(pwd.replaceAll(" ", ""));
			
			String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();
			
			return cmd;
		}
		else
		{
			throw new IllegalArgumentException("PWDType must be M1Helper.PWD_TYPE_0A or M1Helper.PWD_TYPE_0B");
		}
	}
	
	public static String receiveReadBlockCommand(String encrypt, int mifareCardBlock)
	{
		StringBuffer strBuf = new StringBuffer();		

		// As in the other receive builders, an unrecognised encrypt leaves the block byte first.
		if (M1Helper._3DES.equals(encrypt))
		{
			strBuf.append("030412");
		}
		else if (M1Helper._DUKPT.equals(encrypt))
		{
			strBuf.append("030422");
		}
		
		strBuf.append(getHexString(mifareCardBlock));

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();

		
		return cmd;
	}
	
	public static String receiveReadSectorCommand(String encrypt, int mifareCardBlock)
	{
		// Delegates with PWD_TYPE_0C and a fixed eight-byte password, unlike the six-byte one used
		// by getReadSectorCommand.
		return receiveReadSectorCommand(encrypt, mifareCardBlock, PWD_TYPE_0C, "da b1 77 d1 9a 68 0b e2");
	}
	
	public static String receiveReadSectorCommand(String encrypt, int mifareCardBlock, String pwdType, String pwd)
	{
		if (pwdType != null && (pwdType.equalsIgnoreCase(M1Helper.PWD_TYPE_0A) || pwdType.equalsIgnoreCase(M1Helper.PWD_TYPE_0B) || pwdType.equalsIgnoreCase(M1Helper.PWD_TYPE_0C)))
		{
			StringBuffer strBuf = new StringBuffer();		

			if (M1Helper._3DES.equals(encrypt))
			{
				strBuf.append("0c0417");
			}
			else if (M1Helper._DUKPT.equals(encrypt))
			{
				strBuf.append("0c0427");
			}
			
			// Block byte then key type, the same order as getReadSectorCommand.
			strBuf.append(getHexString(mifareCardBlock));
			strBuf.append(pwdType);
			strBuf.append(pwd.replaceAll(" ", ""));

			String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();

			
			return cmd;
		}
		else
		{
			throw new IllegalArgumentException("PWDType must be M1Helper.PWD_TYPE_0A or M1Helper.PWD_TYPE_0B");
		}
	}
	
	public static String receiveWriteBlockCommand(String encrypt, int mifareCardBlock, String data)
	{
		StringBuffer strBuf = new StringBuffer();
		
		if (M1Helper._3DES.equals(encrypt))
		{
			strBuf.append("130413");
		}
		else if (M1Helper._DUKPT.equals(encrypt))
		{
			strBuf.append("130423");
		}		
		
		strBuf.append(getHexString(mifareCardBlock));
		strBuf.append(data.replaceAll(" ", ""));

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();

		
		return cmd;
	}
	
	public static String receiveWritePWDCommand(String encrypt, int mifareCardSector, String pwdType, String pwd, String accessBits, String newPwd)
	{
		StringBuffer strBuf = new StringBuffer();		

		if (M1Helper._3DES.equals(encrypt))
		{
			strBuf.append("150419");
		}
		else if (M1Helper._DUKPT.equals(encrypt))
		{
			strBuf.append("150429");
		}		

		// After the prefix, the field order matches getWritePWDCommand.
		strBuf.append(getHexString(mifareCardSector));
		strBuf.append(pwdType);
		strBuf.append(pwd.replaceAll(" ", ""));
		strBuf.append(accessBits);
		strBuf.append(newPwd.replaceAll(" ", ""));

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();
		
		return cmd;
	}
	
	public static String receiveWriteSectorCommand(String encrypt, int mifareCardBlock, String data)
	{
		// Same defaults as the short overload of receiveReadSectorCommand.
		return receiveWriteSectorCommand(encrypt, mifareCardBlock, PWD_TYPE_0C, "da b1 77 d1 9a 68 0b e2", data);
	}
	
	public static String receiveWriteSectorCommand(String encrypt, int mifareCardBlock, String pwdType, String pwd, String data)
	{
		StringBuffer strBuf = new StringBuffer();

		if (M1Helper._3DES.equals(encrypt))
		{
			strBuf.append("3c0418");
		}
		else if (M1Helper._DUKPT.equals(encrypt))
		{
			strBuf.append("3c0428");
		}		
		
		strBuf.append(getHexString(mifareCardBlock));
		strBuf.append(pwdType);
		strBuf.append(pwd.replaceAll(" ", ""));
		strBuf.append(data.replaceAll(" ", ""));

		String cmd = strBuf.toString().replaceAll("..", "$0 ").trim();

		
		return cmd;
	}
	
	public static String readAllBlock(Settings settings)
	{
		StringBuffer sb = new StringBuffer();
		
		// Reads blocks 0 through 44 inclusive, which is 45 commands, with a 100 ms pause after
		// each. Each response is trimmed and cut to its first 11 characters, so a null or shorter
		// response throws and ends the whole read.
		for(int i=0;i<=44;i++)
		{
			String readBlock = settings.getDataWithCipherCode(getReadBlockCommand(i)).trim().substring(0, 11);
			String BlockData = i + "_Block:" + readBlock + "\n";
			
			sb.append(BlockData);
			
			try
			{
				Thread.sleep(100);
			}
			catch(InterruptedException e)
			{
				// An interrupted sleep is printed and the loop moves on to the next block.
				e.printStackTrace();
			}
		}
		
		return sb.toString();
	}
	
	public static boolean writeBlock(Settings settings, int mifareCardBlock, String data)
	{
		// Spaces are stripped first so the length check counts hex digits only.
		data = data.trim().replaceAll(" ", "");
		
		// Pad the block data to 16 bytes
		if (data.length() != 32)
		{
			// Zeros are appended on the right, so "0102" gets 28 of them. Data longer than 32
			// digits is left as is, because the loop bound is then negative.
			for(int i = 0, l = 32 - data.length(); i < l; i++)
			{
				data += "0";
			}
		}
		
		// The padded data is split back into spaced pairs before getWriteBlockCommand, which
		// strips the spaces again.
		String writeResponse = settings.getDataWithCipherCode(getWriteBlockCommand(mifareCardBlock, data.replaceAll("..", "$0 ").trim()));
		
		// Success means only that the response is non-null; its content is not inspected.
		if(writeResponse == null)
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	public static String readBlock(Settings settings, int mifareCardBlock)
	{
		// Same trim and 11-character cut as readAllBlock, with the same exception on a null or
		// short response.
		String readBlock = settings.getDataWithCipherCode(getReadBlockCommand(mifareCardBlock)).trim().substring(0, 11);
		
		return readBlock;
	}
}
