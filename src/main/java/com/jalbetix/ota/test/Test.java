/*
 * Manual test entry points that load image files from local paths and run them through the
 * parsers. Only main is the JVM entry point; the numbered variants are called by hand. Each
 * exercises one piece: the device-name round trip, the isLeft query, the file-system-table round
 * trip, CRC computation and short-to-unsigned conversion. main scans a folder and reports which
 * large files parse as images.
 */
package com.jalbetix.ota.test;

import com.jalbetix.ota.ImageStruct;
import com.jalbetix.ota.ReadImageFile;
import com.jalbetix.ota.enum_struct.Cust_Image;
import com.jalbetix.ota.enum_struct.FileSystemTable;
import com.jalbetix.ota.enum_struct.ImageInfo;
import com.jalbetix.ota.util.BitConverter;
import com.jalbetix.ota.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;

public class Test {

	/**
	 * Only checks that ReadImageFile can parse the file without throwing.
	 */
	public static void main8(String[] args) throws Exception {
		byte[] data = Utils.ReadAllBytes("D:\\image\\C_full\\PAU1803FB-S1R0(A)0032@PRU279_L_20200214__B9C6.img");

		ReadImageFile rif = new ReadImageFile(data);

	}

	public static void main7(String[] args) throws Exception {


		String []names = {
				"d:\\PAU1623B1-S1(C01)265@AW_GRS_L_20190614B__9BAE.img",
				"D:\\image\\C_full\\PAU1803FB-S1R0(A)0032@PRU279_L_20200214__B9C6.img",
		};
		for(int i1=0;i1<names.length;i1++) {
			String n = names[i1];
			byte[] data = Utils.ReadAllBytes(n);
			ReadImageFile rif = new ReadImageFile(data);
			System.out.println("data.length="+data.length);
			//换名前
			String name_old = Cust_Image.getDeviceName(data);
			System.out.println(n+"=old["+name_old+"]");

			//换名
			byte[] data_new = Cust_Image.setDeviceName(data,name_old);
			System.out.println();
			System.out.println("data_new.length="+data_new.length);

			rif = new ReadImageFile(data_new);
			System.out.println("image_name="+rif.getListImageInfo().get(0).name);
			//换名后
			String name_new = Cust_Image.getDeviceName(data_new);
			System.out.println(n+"=new["+name_new+"]");
		}


	}

	public static void main6(String[] args) throws Exception {
		byte[] data = Utils.ReadAllBytes("D:\\Code\\279\\PRU279A_2.1.0.1.0.1_22.img");

		ReadImageFile rif = new ReadImageFile(data);
		if (rif.getListImageInfo().size() == 0) {
			System.out.println("not_image");
			return;
		}
		System.out.println("rif._listImageInfo.size()=" + rif.getListImageInfo().size());
		System.out.println("is_left=" + rif.isLeft());
	}

	public static void main5(String[] args) throws Exception {
		byte[] data = Utils.ReadAllBytes("D:\\Code\\C_127\\20191023_SAMPLE\\1603FB-S1(C01)2149@AW_L_20191022A__C524.img");
		// The file system table is looked for inside the last 1 MiB of the file, so smaller files
		// are rejected.
		int file_full_length = 1 * 1024 * 1024;
		if (data.length < file_full_length) {
			throw new Exception("not_full_image");
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		// Skips to the start of that last 1 MiB; for example, a 1,200,000-byte file skips 151,424
		// bytes.
		if (bais.skip(data.length - file_full_length) != (data.length - file_full_length)) {
			throw new Exception("skip_error");
		}
		// Four bytes are passed over before the table bytes, which fill a 5*28 = 140-byte buffer.
		bais.skip(4);
		byte[] buffer = new byte[5*28];

		if(bais.read(buffer) !=buffer.length) {
			throw new Exception("fst_data_length_not_enough");
		}
		bais.close();
		FileSystemTable fst = new FileSystemTable(buffer);
		System.out.println(fst);

		// Re-serialising and comparing byte for byte checks that parsing and toBinary agree; true
		// means the round trip is exact.
		byte[] buffer2 = fst.toBinary();

		System.out.println(Utils.isSame(buffer, buffer2));

	}
	public static void main(String[] args) throws Exception {
		File dir = new File("D:\\image\\C_full");
		int count =0;
		for(File subFile : dir.listFiles()) {
			// Only files of at least 1 MiB are tried, the same minimum main5 requires.
			if(subFile.length() >= (1*1024*1024)) {
				

				byte[] data = Utils.ReadAllBytes(subFile.getPath());
				try {
					ReadImageFile rif = new ReadImageFile(data);
					
					// An empty list means the data was read without error but held no recognised
					// image; such files are reported but not counted.
					if(rif.getListImageInfo().size()==0) {
						System.out.println("not_image="+subFile.getPath());
					}else {
						System.out.println("image="+subFile.getPath());
						for(ImageInfo ii : rif.getListImageInfo()) {
							System.out.println("\t"+ii.name);
						}
						count++;
					}
				}catch (Exception e) {
					System.err.println("path="+subFile.getPath());
					e.printStackTrace();
					// Rethrowing after printing the path stops the scan at the first file that
					// fails to parse.
					throw e;
				}
				
			}
		}
		System.out.println("count="+count);
	}

	public static void main3(String[] args) throws Exception {
		FileInputStream fis = new FileInputStream("D:\\project\\awota\\image\\PRU267C_1.2.5.1.2.1.img");
		byte[] data = Utils.ReadAllBytes(fis);
		fis.close();
		ImageStruct.computeCRC_MCU_CODE(data);
	}

	public static void main2(String[] args) throws Exception {
		// -32504 as a short has the bits 0x8108, so Short.toUnsignedInt turns it into 33032,
		// printed in base 16 as "8108".
		int byte1 = -32504;
		System.out.println(byte1);
		byte[] buffer = BitConverter.GetBytes((short)byte1);
		System.out.println(BitConverter.ToString(buffer));
		int i= Short.toUnsignedInt((short) -32504) ;
		System.out.println(byte1);
		System.out.println(Integer.toString(i,16));
	}
}
