package com.belnonex.systemwalker.outputassist.mdlog;

public class MdSyslog {
	/**
	 * putSyslog
	 * システムログにメッセージを出力する。
	 * 
	 * @param id
	 * @param sourcecode
	 * @param msg1
	 * @param msg2
	 * @param msg3
	 * @param msg4
	 */
	public synchronized static void putSyslog(int id,String sourcecode,String msg1,String msg2,String msg3,String msg4){
		// The class lock lets only one thread at a time enter the native syslog call.
		putSyslogJNI(id,sourcecode,msg1,msg2,msg3,msg4);
	}

		//native method(JNI)
	private native static void putSyslogJNI(int id,String sourcecode,String msg1,String msg2,String msg3,String msg4);
}
