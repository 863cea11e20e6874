/*
 * Stand-in helpers shared by the JNI stand-in libraries (not the product's code):
 * one line per call appended to the file named by OA_LOG, or to stderr when unset.
 */
#ifndef OALOG_H
#define OALOG_H
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static inline void oa_log(const char *fmt, ...)
{
	const char *name = getenv("OA_LOG");
	FILE *fp = (name && *name) ? fopen(name, "a") : NULL;
	va_list ap;
	va_start(ap, fmt);
	vfprintf(fp ? fp : stderr, fmt, ap);
	va_end(ap);
	fputc('\n', fp ? fp : stderr);
	if (fp)
		fclose(fp);
}

/* UTF-8 copy of a Java string; "" for null. Free with free(). */
static inline char *oa_str(JNIEnv *env, jstring s)
{
	const char *c;
	char *r;
	if (s == NULL)
		return strdup("");
	c = (*env)->GetStringUTFChars(env, s, NULL);
	r = strdup(c ? c : "");
	if (c)
		(*env)->ReleaseStringUTFChars(env, s, c);
	return r;
}
#endif
