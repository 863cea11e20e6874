package examples;

import com.belnonex.systemwalker.outputassist.owf.OwfFile;

/** Library example of OWF: unpacks an OWF file into a folder. Usage: OwfUnpack file.owf folder */
public class OwfUnpack {
	public static void main(String[] args) throws Exception {
		new OwfFile(args[0]).doUnpack(args[1]);
		System.out.println("unpacked " + args[0] + " into " + args[1]);
	}
}
