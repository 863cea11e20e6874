package com.belnonex.systemwalker.outputassist.mdlog;

import java.io.PrintWriter;
import java.io.StringWriter;

public class MdTrace {
	//TRACEレベル
	private static final int MD_TRACE_INFO = 1;
	private static final int MD_TRACE_DETAIL = 2;
	private static final int MD_TRACE_ERROR = 3;
	
	//呼び出し元
	public static final String MD_TRACE_CLIENT = "[Client]";
	public static final String MD_TRACE_DIVIDER = "[Divider]";
	public static final String MD_TRACE_WATCHER	 = "[Watcher]";
	public static final String MD_TRACE_SENDER = "[Sender]";
	public static final String MD_TRACE_RECOVERY = "[Recovery]";
	public static final String MD_TRACE_COMMON = "[Common]";
	

	/**
	 * putTraceDetail
	 * @param type 呼び出し元
	 * @param classname
	 * @param methodname
	 * @param sourcecode
	 * @param message
	 */
	public synchronized static void putTraceDetail(String type,String classname,String methodname,String sourcecode,String message){
			// Each trace method is static synchronized, so all native trace calls are serialized
			// on the class lock.
			putTraceLogJNI(MD_TRACE_DETAIL,type,classname,methodname,sourcecode,message);
	}
	
	
	/**
	 * putTraceError
	 * @param type 呼び出し元
	 * @param classname
	 * @param methodname
	 * @param sourcecode
	 * @param message
	 */
	public synchronized static void putTraceError(String type,String classname,String methodname,String sourcecode,String message){
		putTraceLogJNI(MD_TRACE_ERROR,type,classname,methodname,sourcecode,message);
	}
	
	/**
	 * putTraceInfo
	 * @param type 呼び出し元
	 * @param classname
	 * @param methodname
	 * @param sourcecode
	 * @param message
	 */
	public synchronized static void putTraceInfo(String type,String classname,String methodname,String sourcecode,String message){
			putTraceLogJNI(MD_TRACE_INFO,type,classname,methodname,sourcecode,message);
	}
	
	
	//native method(JNI)
	private native static void putTraceLogJNI(int level,String type,String classname,String methodname,String sourcecode,String message);
	
	/**
	 * putTraceStackTrace
	 * @param type
	 * @param classname
	 * @param methodname
	 * @param sourcecode
	 * @param t
	 */
	public synchronized static void putTraceStackTrace(String type,String classname,String methodname,String sourcecode,Throwable t){
		// When t is null, an empty message is still written at error level.
		StringWriter sw = new StringWriter();
		if (t != null){
			t.printStackTrace(new PrintWriter(sw));
		}
		// Already holding the class lock, which is reentrant, so calling the synchronized
		// putTraceError here cannot block itself.
		putTraceError(type,classname,methodname,sourcecode,sw.toString());
	}

}
