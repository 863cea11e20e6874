/*
 * Stand-in of the OWF library f3gbowf0 (not rebuilt): OwfFileOpen takes a slot and sets
 * OwfFile.native_handle; the setters record "name=value" lines; OwfFilePack writes one archive
 * file holding those lines and the files they name (data file, registered fonts); OwfFileUnpack
 * writes them back out into a folder; errors are thrown as OwfFileException with a reason.
 */
#include "oalog.h"
#include <sys/stat.h>

#define OWF(name) Java_com_belnonex_systemwalker_outputassist_owf_OwfFile_##name
#define MAGIC "OWF stand-in archive 1\n"
#define SLOTS 64
#define PROPERTY_DATA_FILE 0x0068

typedef struct {
	int used;
	char path[1024];
	char *lines;		/* recorded settings */
	char *files;		/* paths to embed, one per line */
} owf_t;

static owf_t slots[SLOTS];

static void fail(JNIEnv *env, const char *msg, int reason)
{
	jclass cls = (*env)->FindClass(env, "com/belnonex/systemwalker/outputassist/owf/OwfFileException");
	jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;I)V");
	oa_log("OWF error %d %s", reason, msg);
	(*env)->Throw(env, (*env)->NewObject(env, cls, ctor, (*env)->NewStringUTF(env, msg), reason));
}

static char *bytes(JNIEnv *env, jbyteArray a)
{
	jsize n = a ? (*env)->GetArrayLength(env, a) : 0;
	char *s = calloc(1, n + 1);
	if (n)
		(*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *)s);
	return s;
}

static owf_t *cur(JNIEnv *env, jobject o)
{
	jclass cls = (*env)->GetObjectClass(env, o);
	int h = (*env)->GetIntField(env, o, (*env)->GetFieldID(env, cls, "native_handle", "I"));
	if (h < 1 || h > SLOTS || !slots[h - 1].used) {
		fail(env, "invalid handle", 8);
		return NULL;
	}
	return &slots[h - 1];
}

static void append(char **buf, const char *line)
{
	*buf = realloc(*buf, strlen(*buf) + strlen(line) + 2);
	strcat(strcat(*buf, line), "\n");
}

static jint record(JNIEnv *env, jobject o, const char *line)
{
	owf_t *w = cur(env, o);
	if (w)
		append(&w->lines, line);
	return 0;
}

JNIEXPORT jint JNICALL OWF(OwfFileOpen)(JNIEnv *env, jobject o, jbyteArray path, jint mode)
{
	char *p = bytes(env, path);
	int i;
	for (i = 0; i < SLOTS && slots[i].used; i++)
		;
	if (i == SLOTS) {
		free(p);
		fail(env, "no free OWF handle", 12);
		return 0;
	}
	slots[i].used = 1;
	snprintf(slots[i].path, sizeof(slots[i].path), "%s", p);
	slots[i].lines = strdup("");
	slots[i].files = strdup("");
	free(p);
	(*env)->SetIntField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), "native_handle", "I"), i + 1);
	oa_log("OWF open %s mode %d", slots[i].path, (int)mode);
	return 0;
}

JNIEXPORT jint JNICALL OWF(OwfFileClose)(JNIEnv *env, jobject o)
{
	owf_t *w = cur(env, o);
	if (!w)
		return 0;
	free(w->lines);
	free(w->files);
	w->used = 0;
	(*env)->SetIntField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), "native_handle", "I"), 0);
	return 0;
}

JNIEXPORT jint JNICALL OWF(OwfFileSetWorkDirectory)(JNIEnv *env, jobject o, jbyteArray v)
{
	char *s = bytes(env, v), line[1100];
	snprintf(line, sizeof(line), "WorkDirectory=%s", s);
	free(s);
	return record(env, o, line);
}

JNIEXPORT jint JNICALL OWF(OwfFileSetEucType)(JNIEnv *env, jobject o, jbyteArray v)
{
	char *s = bytes(env, v), line[1100];
	snprintf(line, sizeof(line), "EucType=%s", s);
	free(s);
	return record(env, o, line);
}

JNIEXPORT jint JNICALL OWF(OwfFileSetCodeconvReplace)(JNIEnv *env, jobject o, jboolean v)
{
	return record(env, o, v ? "CodeconvReplace=true" : "CodeconvReplace=false");
}

JNIEXPORT jint JNICALL OWF(OwfFileSetScriptFileCode)(JNIEnv *env, jobject o, jint v)
{
	char line[64];
	snprintf(line, sizeof(line), "ScriptFileCode=%d", (int)v);
	return record(env, o, line);
}

static jint font(JNIEnv *env, jobject o, jbyteArray f, jbyteArray t, int order)
{
	owf_t *w = cur(env, o);
	char *fp = bytes(env, f), *tp = bytes(env, t), line[2200];
	if (w) {
		snprintf(line, sizeof(line), "Font=%s,%s,%d", fp, tp, order);
		append(&w->lines, line);
		append(&w->files, fp);
		if (*tp)
			append(&w->files, tp);
	}
	free(fp);
	free(tp);
	return 0;
}

JNIEXPORT jint JNICALL OWF(OwfFileRegFont)(JNIEnv *env, jobject o, jbyteArray f, jbyteArray t)
{
	return font(env, o, f, t, -1);
}

JNIEXPORT jint JNICALL OWF(OwfFileRegFontCollection)(JNIEnv *env, jobject o, jbyteArray f, jbyteArray t, jint order)
{
	return font(env, o, f, t, order);
}

JNIEXPORT jint JNICALL OWF(OwfFileSetPropertyInt)(JNIEnv *env, jobject o, jint id, jint v)
{
	char line[64];
	snprintf(line, sizeof(line), "P%04X=%d", (unsigned int)id, (int)v);
	return record(env, o, line);
}

JNIEXPORT jint JNICALL OWF(OwfFileSetPropertyBoolean)(JNIEnv *env, jobject o, jint id, jboolean v)
{
	char line[64];
	snprintf(line, sizeof(line), "P%04X=%s", (unsigned int)id, v ? "true" : "false");
	return record(env, o, line);
}

JNIEXPORT jint JNICALL OWF(OwfFileSetPropertyFloat)(JNIEnv *env, jobject o, jint id, jfloat v)
{
	char line[64];
	snprintf(line, sizeof(line), "P%04X=%g", (unsigned int)id, (double)v);
	return record(env, o, line);
}

JNIEXPORT jint JNICALL OWF(OwfFileSetPropertyString)(JNIEnv *env, jobject o, jint id, jbyteArray v)
{
	owf_t *w = cur(env, o);
	char *s = bytes(env, v), line[1100];
	if (w) {
		snprintf(line, sizeof(line), "P%04X=%s", (unsigned int)id, s);
		append(&w->lines, line);
		if (id == PROPERTY_DATA_FILE)
			append(&w->files, s);
	}
	free(s);
	return 0;
}

/* Archive: MAGIC, the settings, then per file "FILE <name> <size>\n" and its bytes. */
JNIEXPORT jint JNICALL OWF(OwfFilePack)(JNIEnv *env, jobject o)
{
	owf_t *w = cur(env, o);
	char *files, *name, *save = NULL, msg[1100];
	FILE *out, *in;
	long size;
	int ch;
	if (!w)
		return 0;
	out = fopen(w->path, "w");
	if (!out) {
		snprintf(msg, sizeof(msg), "cannot write %s", w->path);
		fail(env, msg, 5);
		return 0;
	}
	fprintf(out, "%s%s", MAGIC, w->lines);
	files = strdup(w->files);
	for (name = strtok_r(files, "\n", &save); name; name = strtok_r(NULL, "\n", &save)) {
		in = fopen(name, "r");
		if (!in) {
			fclose(out);
			remove(w->path);
			snprintf(msg, sizeof(msg), "cannot read %s", name);
			free(files);
			fail(env, msg, 210);
			return 0;
		}
		fseek(in, 0, SEEK_END);
		size = ftell(in);
		rewind(in);
		fprintf(out, "FILE %s %ld\n", strrchr(name, '/') ? strrchr(name, '/') + 1 : name, size);
		while ((ch = fgetc(in)) != EOF)
			fputc(ch, out);
		fclose(in);
	}
	free(files);
	fclose(out);
	oa_log("OWF packed %s", w->path);
	return 0;
}

JNIEXPORT jint JNICALL OWF(OwfFileUnpack)(JNIEnv *env, jobject o, jbyteArray target)
{
	owf_t *w = cur(env, o);
	char *dir = bytes(env, target), line[2200], path[2300];
	FILE *in, *out = NULL, *props;
	long size;
	if (!w) {
		free(dir);
		return 0;
	}
	in = fopen(w->path, "r");
	if (!in || !fgets(line, sizeof(line), in) || strcmp(line, MAGIC) != 0) {
		if (in)
			fclose(in);
		snprintf(path, sizeof(path), "not an OWF file: %s", w->path);
		free(dir);
		fail(env, path, in ? 2 : 1);
		return 0;
	}
	mkdir(dir, 0777);
	snprintf(path, sizeof(path), "%s/owf.properties", dir);
	props = fopen(path, "w");
	while (props && fgets(line, sizeof(line), in)) {
		char name[1100];
		if (sscanf(line, "FILE %1023s %ld", name, &size) == 2) {
			snprintf(path, sizeof(path), "%s/%s", dir, name);
			out = fopen(path, "w");
			while (out && size-- > 0)
				fputc(fgetc(in), out);
			if (out)
				fclose(out);
		} else {
			fputs(line, props);
		}
	}
	if (props)
		fclose(props);
	fclose(in);
	free(dir);
	if (!props) {
		fail(env, "cannot write into the target folder", 5);
		return 0;
	}
	oa_log("OWF unpacked %s", w->path);
	return 0;
}
