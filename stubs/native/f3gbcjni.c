/*
 * Stand-in of the connector's native library f3gbcjni (the print engine's JNI side, not rebuilt).
 * Logging natives (connector message log, MD trace and syslog) append one line per call to
 * OA_LOG (stderr when unset).
 */
#include "oalog.h"

JNIEXPORT jint JNICALL
Java_com_belnonex_systemwalker_outputassist_connector_ConnectorMessageLog_outputTraceLogJNI(
	JNIEnv *env, jclass cls, jint category, jint kind, jstring msg, jint err)
{
	char *m = oa_str(env, msg);
	oa_log("CONNECTOR %d %d 0x%08X %s", (int)category, (int)kind, (unsigned int)err, m);
	free(m);
	return 0;
}

JNIEXPORT void JNICALL
Java_com_belnonex_systemwalker_outputassist_mdlog_MdTrace_putTraceLogJNI(
	JNIEnv *env, jclass cls, jint level, jstring type, jstring cls_name, jstring method, jstring source, jstring msg)
{
	char *t = oa_str(env, type), *c = oa_str(env, cls_name), *m = oa_str(env, method);
	char *s = oa_str(env, source), *g = oa_str(env, msg);
	oa_log("MDTRACE %d %s %s.%s %s %s", (int)level, t, c, m, s, g);
	free(t);
	free(c);
	free(m);
	free(s);
	free(g);
}

JNIEXPORT void JNICALL
Java_com_belnonex_systemwalker_outputassist_mdlog_MdSyslog_putSyslogJNI(
	JNIEnv *env, jclass cls, jint id, jstring source, jstring m1, jstring m2, jstring m3, jstring m4)
{
	char *s = oa_str(env, source), *a = oa_str(env, m1), *b = oa_str(env, m2), *c = oa_str(env, m3), *d = oa_str(env, m4);
	oa_log("MDSYSLOG 0x%08X %s %s %s %s %s", (unsigned int)id, s, a, b, c, d);
	free(s);
	free(a);
	free(b);
	free(c);
	free(d);
}
