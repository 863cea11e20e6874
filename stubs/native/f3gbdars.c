/*
 * Stand-in of the DARS native library f3gbdars (Windows event log and trace of the folder
 * watcher): each call appends one line to OA_LOG (stderr when unset).
 */
#include "oalog.h"

JNIEXPORT void JNICALL
Java_com_belnonex_systemwalker_outputassist_watcher_LcFileWatcherSyslog_putSyslogJNI(
	JNIEnv *env, jclass cls, jint msgID, jstring msgParam, jstring cmdArgs)
{
	char *p = oa_str(env, msgParam), *a = oa_str(env, cmdArgs);
	oa_log("SYSLOG 0x%08X %s %s", (unsigned int)msgID, p, a);
	free(p);
	free(a);
}

JNIEXPORT void JNICALL
Java_com_belnonex_systemwalker_outputassist_watcher_LcFileWatcherTrace_putTraceLogJNI(
	JNIEnv *env, jclass cls, jint level, jstring className, jstring method, jstring source, jstring msg)
{
	char *c = oa_str(env, className), *m = oa_str(env, method), *s = oa_str(env, source), *t = oa_str(env, msg);
	oa_log("TRACE %d %s.%s %s %s", (int)level, c, m, s, t);
	free(c);
	free(m);
	free(s);
	free(t);
}
