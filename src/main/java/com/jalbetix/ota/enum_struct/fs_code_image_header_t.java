/*
 * Parses the fixed 48-byte header of a code image from an AWDataReader, optionally followed by a
 * block of optional data whose length comes from the image offset field. read is the only place
 * the fields get filled; isImageCodeOK, getUUID, toString and ToVersionString all work on the
 * values it set. The optional bytes are handed to OptionalInformation, which supplies the display
 * text and the customer version stored here.
 */
package com.jalbetix.ota.enum_struct;

import com.jalbetix.ota.cmd_const.ImageSignature;
import com.jalbetix.ota.util.AWDataReader;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

/// <summary>
/// 代码镜像头
/// </summary>
public class fs_code_image_header_t
{
	/**
	 * Byte size of the fixed header as read consumes it field by field:
	 * 4+4+2+2+1+1+2+8+(2+6)+4+4+4+(2+2) = 48. The (2+6) group is the image signature plus the six
	 * version bytes, and the last (2+2) group is the two encryption fields, so changing a field's
	 * width here means changing read to match.
	 */
	public static final int struct_len = 4 + 4 + 2 + 2 + 1 + 1 + 2 + 8 + (2+6) + 4 + 4 + 4 + (2+2); 
	/// <summary>
	/// 代码镜像签名
	/// </summary>
	public int _signature;
	/// <summary>
	/// 代码镜像长度
	/// </summary>
	public int _size;
	/// <summary>
	/// 版本号
	/// </summary>
	public short _version;
	/// <summary>
	/// 保留
	/// </summary>
	public short _rsvd16;
	/// <summary>
	/// OTA Flag
	/// </summary>
	public byte _ota_flag;
	/// <summary>
	/// 保留
	/// </summary>
	public byte _rsvd8;
	/// <summary>
	/// CRC16校验值
	/// </summary>
	public short _crc16;
	/// <summary>
	/// UUID
	/// </summary>
	public byte[] _uuid = new byte[8];

	/// <summary>
	/// Image Signature
	/// </summary>
	public short _image_signature;
	/// <summary>
	/// Image版本号
	/// </summary>
	public byte _image_version_PRJ;
	/**
	 * The six version bytes are read in this order and joined with dots by ToVersionString, e.g.
	 * 2,1,0,1,0,1 gives "2.1.0.1.0.1".
	 */
	public byte _image_version_MAIN;
	public byte _image_version_SUB;
	public byte _image_version_HWAIF;
	public byte _image_version_CT_DATA;
	public byte _image_version_RESOURCE;
	/// <summary>
	/// Image目标位置
	/// </summary>
	public int _image_dest_addr;
	/// <summary>
	/// Image offset in xbt
	/// </summary>
	public int _image_offset;
	/// <summary>
	/// Image length
	/// </summary>
	public int _image_length;
	/// <summary>
	/// 加密配置参数
	/// </summary>
	public short _image_encrypt_config;
	/// <summary>
	/// 加密计算校验值
	/// </summary>
	public short _image_encrypt_crc16;

	/**
	 * Raw optional bytes read right after the fixed header; an empty array when they were not
	 * decoded.
	 */
	public byte[] _optional_data;

	/**
	 * Stays "" and customer_version stays 0 unless read decoded the optional data.
	 */
	public String optional_data = "";
	public int customer_version;

	public static fs_code_image_header_t read(AWDataReader dr, boolean is_decode_OptionalData) throws Exception {
		fs_code_image_header_t h = new fs_code_image_header_t();
		// The signature is checked first, so a non-code image fails with "not_code_image" after
		// only four bytes have been consumed.
		h._signature = dr.ReadInt32();
		if (!ImageSignature.isCodeImage(h._signature)) {
			throw new Exception("not_code_image");
		}
		h._size = dr.ReadInt32();
		h._version = dr.ReadInt16();
		h._rsvd16 = dr.ReadInt16();
		h._ota_flag = dr.ReadByte();
		h._rsvd8 = dr.ReadByte();
		h._crc16 = dr.ReadInt16();
		h._uuid = dr.ReadBytes(8);
		h._image_signature=	dr.ReadInt16();
		h._image_version_PRJ =	dr.ReadByte();
		h._image_version_MAIN =	dr.ReadByte();
		h._image_version_SUB =	dr.ReadByte();
		h._image_version_HWAIF =	dr.ReadByte();
		h._image_version_CT_DATA = dr.ReadByte();
		h._image_version_RESOURCE = dr.ReadByte();

		h._image_dest_addr =	dr.ReadInt32();
		h._image_offset =	dr.ReadInt32();
		h._image_length =	dr.ReadInt32();
		h._image_encrypt_config = dr.ReadInt16();
		h._image_encrypt_crc16 = dr.ReadInt16();

		// Optional data is read only when asked for and the offset is positive. The offset counts
		// the optional bytes that follow the 48-byte header, and anything above 4096 is rejected
		// before reading; for example, an offset of 0x100 reads 256 bytes.
		if(is_decode_OptionalData && h._image_offset >0) {
			if(h._image_offset > (4*1024)) {
				throw new Exception("image_offset error : "+h._image_offset);
			}
			h._optional_data = dr.ReadBytes(h._image_offset);

			OptionalInformation optional = new OptionalInformation(h._optional_data);
			h.optional_data = optional.display_text;
			h.customer_version = optional.getCustomerVersion();
		}else {
			// Keeps _optional_data non-null when the optional block is skipped.
			h._optional_data = new byte[0];
		}

		return h;
	}
	
	/**
	 * Checks that the signature bytes spell "PXAT". With a file element, it also requires the
	 * image signature bytes to match what ImageSignature gives for that element; with null, it
	 * accepts on the main signature alone.
	 */
	public boolean isImageCodeOK(FileSystemTable.FileElement fst_ele) {
		byte[] buffer = BitConverter.GetBytes(this._signature);
		if (buffer.length != 4) {
			return false;
		}
		if (buffer[0] == 'P' && buffer[1] == 'X' && buffer[2] == 'A' && buffer[3] == 'T') {
			if(fst_ele==null) {
				return true;
			}
			byte[] b1 = BitConverter.GetBytes(this._image_signature);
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
	 * Decodes the eight UUID bytes as UTF-8 text.
	 */
	public String getUUID() throws Exception {
		return new String(this._uuid,"UTF-8");
	}
	/**
	 * Multi-line dump of every fixed field; if an exception is thrown partway, its message is
	 * appended after the lines already built, so the result can be partial.
	 */
	public String toString() {

		StringBuilder sb = new StringBuilder();
		try {
			sb.append("_signature="+new String(BitConverter.GetBytes(this._signature),"UTF-8")).append("\n");
			sb.append("_size="+this._size).append("\n");
			sb.append("_version="+this._version).append("\n");
			sb.append("_rsvd16="+this._rsvd16).append("\n");
			sb.append("_ota_flag="+this._ota_flag).append("\n");
			sb.append("_rsvd8="+this._rsvd8).append("\n");
			sb.append("_crc16="+BitConverter.ToString(BitConverter.GetBytes(this._crc16))).append("\n");
			sb.append("_uuid="+BitConverter.ToString(this._uuid)).append("\n");
			sb.append("_uuid="+getUUID()).append("\n");
			sb.append("_image_signature="+new String(BitConverter.GetBytes(this._image_signature),"UTF-8")).append("\n");
			sb.append("_image_version=["+this._image_version_PRJ+"]["+this._image_version_MAIN+"]["+this._image_version_SUB+"]["+this._image_version_HWAIF+"]["+this._image_version_CT_DATA+"]["+this._image_version_RESOURCE+"]").append("\n");

			sb.append("_image_dest_addr="+this._image_dest_addr).append("\n");
			sb.append("_image_offset=0x"+Integer.toHexString(this._image_offset)).append("\n");
			sb.append("_image_length="+this._image_length).append("\n");
			sb.append("_image_encrypt_config="+this._image_encrypt_config).append("\n");
			sb.append("_image_encrypt_crc16="+BitConverter.ToString(BitConverter.GetBytes(this._image_encrypt_crc16))).append("\n");
		}catch (Exception e) {
			e.printStackTrace();
			sb.append(e.getMessage());
		}
		return sb.toString();
	}

	public String ToVersionString() {
		String s = this._image_version_PRJ + "." + this._image_version_MAIN + "." + this._image_version_SUB + "." + this._image_version_HWAIF + "." + this._image_version_CT_DATA + "." + this._image_version_RESOURCE;
		return s + "";
	}
	public byte[] toBytes() throws Exception {
		throw new Exception("not_implement_yet");
	}
}
