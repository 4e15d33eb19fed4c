/*
 * Reads an image header that is either a code image, parsed in full by fs_code_image_header_t, or
 * a data image with a 16-byte header parsed here. read peeks at the signature to choose the path.
 * The get_ accessors and header_length then answer from whichever form was filled, so callers need
 * not know which kind was read.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayOutputStream;

public class img_header_data_t {
	/**
	 * Non-null only for code images; every accessor tests it to choose between the code header and
	 * the data-image fields below.
	 */
	private  fs_code_image_header_t _code_header ;
	public  int signature;
	public  short format_version;
	public  short crc16;
	public  short image_signature;
	public  byte[] image_version = new byte[2];
	public  int image_length;

	/**
	 * Data-image header size: 4+2+2+2+1+1+4 = 16 bytes, the same fields and order as read's data
	 * branch.
	 */
	public int HeaderLength =4*4;

	public fs_code_image_header_t get_code_header() {
		return this._code_header;
	}
	public short get_image_signature() {
		if(this._code_header==null) {
			return this.image_signature;
		}
		return this._code_header._image_signature;
	}
	public short get_format_version() {
		if(this._code_header==null) {
			return this.format_version;
		}
		return this._code_header._version;
	}
	public int get_image_length() {
		if(this._code_header==null) {
			return this.image_length;
		}
		return this._code_header._image_length;
	}
	
	public static img_header_data_t read(AWDataReader dr) throws Exception {
		// The signature is read only to pick a parser, then the underlying stream is reset so the
		// chosen parser reads it again as part of the header; this relies on the stream's mark
		// sitting at the header start.
		int signature = dr.ReadInt32();
		dr._is.reset();
		img_header_data_t header = new img_header_data_t();
		
		if(ImageSignature.isCodeImage(signature)) {
			header._code_header = fs_code_image_header_t.read(dr,true);
		}else if(ImageSignature.isDataImage(signature)) {
			// Data-image fields, read in the same order toBytes writes them back.
			header.signature = dr.ReadInt32();
			header.format_version =	dr.ReadInt16();
			header.crc16 =	dr.ReadInt16();
			header.image_signature = dr.ReadInt16();
			header.image_version[0] =	dr.ReadByte();
			header.image_version[1] =	dr.ReadByte();
			header.image_length =	dr.ReadInt32();
		}else {
			throw new Exception("unknow signature="+Utils.toHex(signature));
		}

		return header;
	}

	/**
	 * Size of the header as read, using the fixed 16 bytes for a data image.
	 */
	public int header_length() {
		if(_code_header==null) {
			return HeaderLength;
		}
		// For code images this is the fixed header size plus the optional data length, e.g. 48 + 0x100 gives 304.
		return fs_code_image_header_t.struct_len +_code_header._image_offset;
	}

	public byte[] toBytes() throws Exception {
		if(this._code_header!=null) {
			return this._code_header.toBytes(); 
		}
		
		// Serialises the data-image fields in read order, giving 16 bytes for a data image.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		//write attribute
		bos.write(BitConverter.GetBytes(this.signature));
		bos.write(BitConverter.GetBytes(this.format_version));
		bos.write(BitConverter.GetBytes(this.crc16));
		bos.write(BitConverter.GetBytes(this.image_signature));
		bos.write(this.image_version);
		bos.write(BitConverter.GetBytes(this.image_length));
		
		return bos.toByteArray();
	}
	
	/**
	 * Same test as the code-image check, but against "PXDC". signature is filled only on the
	 * data-image path, so for a code image it stays zero, does not match and the result is false.
	 */
	public boolean isImageDataOK(FileSystemTable.FileElement fst_ele) {
		byte[] buffer = BitConverter.GetBytes(this.signature);
		if (buffer.length != 4) {
			return false;
		}
		if (buffer[0] == 'P' && buffer[1] == 'X' && buffer[2] == 'D' && buffer[3] == 'C') {
			if(fst_ele==null) {
				return true;
			}
			byte[] b1 = BitConverter.GetBytes(this.image_signature);
			byte[] b2 = ImageSignature.getImageSignature(fst_ele);
			if(!Utils.isSame(b1, b2)) {
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Prints only the data-image fields; for a code image these are still at their defaults.
	 */
	public String toString() {

		StringBuilder sb = new StringBuilder();
		try {
			sb.append("signature="+new String(BitConverter.GetBytes(this.signature),"UTF-8")).append("\n");
			sb.append("format_version="+this.format_version).append("\n");
			sb.append("crc16="+BitConverter.ToString(BitConverter.GetBytes(this.crc16))).append("\n");
			sb.append("image_signature="+new String(BitConverter.GetBytes(this.image_signature),"UTF-8")).append("\n");
			sb.append("PRJ="+this.image_version[0]).append("\n");
			sb.append("VERSION="+this.image_version[1]).append("\n");
			sb.append("image_length="+this.image_length).append("\n");

		}catch (Exception e) {
			e.printStackTrace();
			sb.append(e.getMessage());
		}
		return sb.toString();
	}

	/**
	 * Joins the two data-image version bytes, e.g. 3 and 7 give "3.7".
	 */
	public String ToVersionString() {
		String s = this.image_version[0] + "." + this.image_version[1];
		return s + "";
	}
}
