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

/*
 * The print engine (a renderer, not rebuilt): each connector handle keeps its form, assets,
 * pushed records (in a temp file), what the form was given (data source, query, CB form, ...) and
 * every print option set, as "Name=value" lines; UnsetAllOption clears the print options alone.
 * PrintOut writes a plain text rendition to the output file the options name (KeepPdf), else
 * into OA_SPOOL.
 */
#include <unistd.h>
#include <sys/stat.h>

#define PF(name) Java_com_belnonex_systemwalker_outputassist_connector_PrintForm_##name
#define FORMS(name) Java_com_belnonex_systemwalker_outputassist_connector_Forms_##name
#define FFILE(name) Java_com_belnonex_systemwalker_outputassist_connector_FormsFile_##name
#define SUBFT(name) Java_com_belnonex_systemwalker_outputassist_connector_SubPrintFT_##name
#define COWF(name) Java_com_belnonex_systemwalker_outputassist_connector_CreateOwf_##name
#define E_PARAM ((jint)0x80000057)
#define E_NOTFOUND ((jint)0x80000002)
#define E_HANDLE ((jint)0x80000006)

typedef struct {
	char form[1024];
	char assets[1024];
	char records[1024];	/* file of the pushed records */
	int datacode;
	int filetype;
	int outputmode;
	char *formopts;		/* "Name=value\n" lines given through the Forms natives */
	char *opts;		/* "Name=value\n" lines of the print options */
	char pdfpath[1024];
	char owfpath[1024];
} conn_t;

static int seq;

static const char *tmpdir(void)
{
	const char *t = getenv("TMPDIR");
	return (t && *t) ? t : "/tmp";
}

static const char *spooldir(void)
{
	const char *s = getenv("OA_SPOOL");
	return (s && *s) ? s : "spool";
}

static void set_str(JNIEnv *env, jobject obj, const char *field, const char *value)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	jfieldID id = (*env)->GetFieldID(env, cls, field, "Ljava/lang/String;");
	(*env)->SetObjectField(env, obj, id, value ? (*env)->NewStringUTF(env, value) : NULL);
}

static void set_int(JNIEnv *env, jobject obj, const char *field, int value)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	(*env)->SetIntField(env, obj, (*env)->GetFieldID(env, cls, field, "I"), value);
}

static void set_handle(JNIEnv *env, jobject obj, conn_t *c)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	(*env)->SetLongField(env, obj, (*env)->GetFieldID(env, cls, "handle", "J"), (jlong)(intptr_t)c);
}

static void copy(char *dst, const char *src)
{
	snprintf(dst, 1024, "%s", src ? src : "");
}

static jint create(JNIEnv *env, jobject obj, jstring assets, jstring form)
{
	conn_t *c = calloc(1, sizeof(conn_t));
	char *a = oa_str(env, assets), *f = oa_str(env, form);
	int fd;
	copy(c->assets, a);
	copy(c->form, f);
	free(a);
	free(f);
	snprintf(c->records, sizeof(c->records), "%s/oajcXXXXXX", tmpdir());
	fd = mkstemp(c->records);
	if (fd < 0) {
		free(c);
		return (jint)0x80000005;
	}
	close(fd);
	c->formopts = strdup("");
	c->opts = strdup("");
	set_handle(env, obj, c);
	oa_log("ENGINE create %p form=%s", (void *)c, c->form);
	return 0;
}

static jint delete(JNIEnv *env, jobject obj, jlong h)
{
	conn_t *c = (conn_t *)(intptr_t)h;
	if (!c)
		return E_HANDLE;
	unlink(c->records);
	free(c->formopts);
	free(c->opts);
	free(c);
	set_handle(env, obj, NULL);
	return 0;
}

/* Records Name=value on the handle: in what the form was given, else in the print options. */
static jint put(jlong h, int form, const char *name, const char *value)
{
	conn_t *c = (conn_t *)(intptr_t)h;
	char **list;
	if (!c)
		return E_HANDLE;
	list = form ? &c->formopts : &c->opts;
	*list = realloc(*list, strlen(*list) + strlen(name) + strlen(value) + 3);
	strcat(*list, name);
	strcat(*list, "=");
	strcat(*list, value);
	strcat(*list, "\n");
	if (!form && strcmp(name, "KeepPdf") == 0)
		copy(c->pdfpath, value);
	return 0;
}

/* put on a string or a number; rec_* into the print options, form_* into what the form was given */
static jint put_s(JNIEnv *env, jlong h, int form, const char *name, jstring v)
{
	char *s = oa_str(env, v);
	jint r = put(h, form, name, s);
	free(s);
	return r;
}

static jint put_i(jlong h, int form, const char *name, long v)
{
	char b[32];
	snprintf(b, sizeof(b), "%ld", v);
	return put(h, form, name, b);
}

#define rec(h, n, v) put(h, 0, n, v)
#define rec_s(e, h, n, v) put_s(e, h, 0, n, v)
#define rec_i(h, n, v) put_i(h, 0, n, v)
#define form_s(e, h, n, v) put_s(e, h, 1, n, v)
#define form_i(h, n, v) put_i(h, 1, n, v)

/* Appends a line to the records file of the handle. */
static jint push(jlong h, const char *line)
{
	conn_t *c = (conn_t *)(intptr_t)h;
	FILE *fp;
	if (!c)
		return E_HANDLE;
	fp = fopen(c->records, "a");
	if (!fp)
		return (jint)0x80000005;
	fprintf(fp, "%s\n", line);
	fclose(fp);
	return 0;
}

static const char *opt(conn_t *c, const char *name, char *buf)
{
	size_t n = strlen(name);
	const char *p = c->opts;
	const char *found = NULL;
	for (; p && *p; p = strchr(p, '\n') + 1) {
		if (strncmp(p, name, n) == 0 && p[n] == '=')
			found = p + n + 1;
	}
	if (!found)
		return NULL;
	snprintf(buf, 1024, "%.*s", (int)(strchr(found, '\n') - found), found);
	return buf;
}

/* Writes the rendition of the handle to out; the data comes from DataFile, else the records. */
static jint render(conn_t *c, const char *out)
{
	char data[1024];
	const char *df = opt(c, "DataFile", data);
	FILE *in, *fp;
	int ch;
	if (df)
		*strrchr(data, ',') = 0;
	in = fopen(df ? data : c->records, "r");
	if (!in)
		return E_NOTFOUND;
	fp = fopen(out, "w");
	if (!fp) {
		fclose(in);
		return (jint)0x80000005;
	}
	fprintf(fp, "OutputAssist print-engine stand-in rendition\nForm=%s\nAssets=%s\nOutputMode=%d\n%s%sData:\n",
		c->form, c->assets, c->outputmode, c->formopts, c->opts);
	while ((ch = fgetc(in)) != EOF)
		fputc(ch, fp);
	fclose(in);
	fclose(fp);
	oa_log("ENGINE printed %s", out);
	return 0;
}

static void spoolname(conn_t *c, const char *sub, const char *ext, char *out)
{
	const char *base = strrchr(c->form, '/');
	char dir[1024];
	snprintf(dir, sizeof(dir), "%s%s%s", spooldir(), sub ? "/" : "", sub ? sub : "");
	mkdir(spooldir(), 0777);
	mkdir(dir, 0777);
	snprintf(out, 1024, "%s/%s-%d-%d.%s", dir, *c->form ? (base ? base + 1 : c->form) : "form",
		 (int)getpid(), ++seq, ext);
}

/* ---- Forms ---- */
JNIEXPORT jint JNICALL FORMS(CreateConnectorJNI)(JNIEnv *env, jobject o, jstring assets, jstring form)
{
	return create(env, o, assets, form);
}
JNIEXPORT jint JNICALL FORMS(CreateConnectorCombiJNI)(JNIEnv *env, jobject o, jstring assets, jstring form, jstring cb)
{
	jint r = create(env, o, assets, form);
	jclass cls = (*env)->GetObjectClass(env, o);
	return r ? r : form_s(env, (*env)->GetLongField(env, o, (*env)->GetFieldID(env, cls, "handle", "J")), "CbForm", cb);
}
JNIEXPORT jint JNICALL FORMS(CreateTransactionConnectorJNI)(JNIEnv *env, jobject o, jstring form, jlong tran)
{
	return create(env, o, NULL, form);
}
JNIEXPORT jint JNICALL FORMS(DeleteConnectorJNI)(JNIEnv *env, jobject o, jlong h)
{
	return delete(env, o, h);
}
JNIEXPORT jint JNICALL FORMS(SetDataCodeJNI)(JNIEnv *env, jobject o, jlong h, jint v)
{
	if (h)
		((conn_t *)(intptr_t)h)->datacode = v;
	return form_i(h, "DataCode", v);
}
JNIEXPORT jint JNICALL FORMS(SetFileTypeJNI)(JNIEnv *env, jobject o, jlong h, jint v)
{
	if (h)
		((conn_t *)(intptr_t)h)->filetype = v;
	return form_i(h, "FileType", v);
}
JNIEXPORT jint JNICALL FORMS(PushRecordJNI)(JNIEnv *env, jobject o, jlong h, jstring r)
{
	char *s = oa_str(env, r);
	jint ret = push(h, s);
	free(s);
	return ret;
}
JNIEXPORT jint JNICALL FORMS(SetDataSourceJNI)(JNIEnv *env, jobject o, jlong h, jstring v)
{
	return form_s(env, h, "DataSource", v);
}
JNIEXPORT jint JNICALL FORMS(ExecDataSourceJNI)(JNIEnv *env, jobject o, jlong h, jstring v)
{
	return form_s(env, h, "ExecDataSource", v);
}
JNIEXPORT jint JNICALL FORMS(ChangeCbFormJNI)(JNIEnv *env, jobject o, jlong h, jstring v)
{
	return form_s(env, h, "CbForm", v);
}
JNIEXPORT jint JNICALL FORMS(ChangeFormJNI)(JNIEnv *env, jobject o, jlong h, jstring v)
{
	char *s = oa_str(env, v), line[1100];
	snprintf(line, sizeof(line), "[Form=%s]", s);
	free(s);
	return push(h, line);
}
JNIEXPORT jint JNICALL FORMS(QueryExecJNI)(JNIEnv *env, jobject o, jlong h, jstring q, jstring u, jstring p, jstring d, jstring r)
{
	jint ret = form_s(env, h, "Query", q);
	return ret ? ret : form_s(env, h, "QueryDataSource", d);
}
JNIEXPORT jint JNICALL FORMS(SymfonaviExecJNI)(JNIEnv *env, jobject o, jlong h, jstring rne, jstring t, jstring cu,
	jstring cp, jstring cs, jstring su, jstring sp, jstring ss, jstring cond)
{
	jint ret = form_s(env, h, "Navi", rne);
	return ret ? ret : form_s(env, h, "NaviCondition", cond);
}

/* ---- FormsFile, FormsStream ---- */
JNIEXPORT jint JNICALL FFILE(CreateConnectorJNI)(JNIEnv *env, jobject o, jstring assets, jstring url)
{
	return create(env, o, assets, NULL);
}
JNIEXPORT jint JNICALL FFILE(CreateTransactionConnectorJNI)(JNIEnv *env, jobject o, jstring assets, jlong tran)
{
	return create(env, o, assets, NULL);
}
JNIEXPORT jint JNICALL FFILE(DeleteConnectorJNI)(JNIEnv *env, jobject o, jlong h)
{
	return delete(env, o, h);
}
JNIEXPORT jint JNICALL
Java_com_belnonex_systemwalker_outputassist_connector_FormsStream_getListCreatorTmpPathJNI(JNIEnv *env, jobject o)
{
	set_str(env, o, "listtmppath", tmpdir());
	return 0;
}

/* ---- PrintForm ---- */
#define SET_INT(N) JNIEXPORT jint JNICALL PF(Set##N##JNI)(JNIEnv *e, jobject o, jlong h, jint v) { return rec_i(h, #N, v); }
#define SET_BOOL(N) JNIEXPORT jint JNICALL PF(Set##N##JNI)(JNIEnv *e, jobject o, jlong h, jboolean v) { return rec(h, #N, v ? "true" : "false"); }
#define SET_STR(N) JNIEXPORT jint JNICALL PF(Set##N##JNI)(JNIEnv *e, jobject o, jlong h, jstring v) { return rec_s(e, h, #N, v); }
SET_INT(BarCodeData) SET_INT(CompressResource) SET_INT(EndPage) SET_INT(FFCode) SET_INT(FileType) SET_INT(GrpBytes)
SET_INT(JobPriority) SET_INT(JobWait) SET_INT(KeepDays) SET_INT(KeepMode) SET_INT(LFCode) SET_INT(ListMail)
SET_INT(ListPaperChgMsg) SET_INT(ListPrintBin) SET_INT(ListPrintSide) SET_INT(ListSearch) SET_INT(ListTerm)
SET_INT(OutMode) SET_INT(OutputScale) SET_INT(PdfAutoPrint) SET_INT(PdfJpegQuality) SET_INT(PrintBin)
SET_INT(PrintSide) SET_INT(PrtMode) SET_INT(SendResource) SET_INT(StartPage) SET_INT(UpdateResource)
SET_BOOL(JefMode) SET_BOOL(JobBanner) SET_BOOL(ListDelType) SET_BOOL(NoData) SET_BOOL(PdfAnnotate)
SET_BOOL(PdfBookmark) SET_BOOL(PdfFullscreen) SET_BOOL(PdfHideMenubar) SET_BOOL(PdfHideToolbar)
SET_BOOL(PdfModify) SET_BOOL(PdfPrint) SET_BOOL(PdfSelect)
SET_STR(CmForm) SET_STR(CmVisualFile) SET_STR(Comment) SET_STR(CreatUser) SET_STR(FaxDrvName) SET_STR(FaxFile)
SET_STR(FaxRcvFile) SET_STR(FaxRcv) SET_STR(FaxSend) SET_STR(GrpDelimit) SET_STR(Host) SET_STR(InForm)
SET_STR(ItemPrintBin) SET_STR(ItemPrintSide) SET_STR(JobHResume) SET_STR(JobPaperCode) SET_STR(KeepPdf)
SET_STR(LcForm) SET_STR(LcVisualFile) SET_STR(ListDrvName) SET_STR(ListEnvKeys) SET_STR(ListFaxRcvFile)
SET_STR(ListFaxRcv) SET_STR(ListFaxSend) SET_STR(ListGenerateDay) SET_STR(ListGenerateTime)
SET_STR(ListItemPrintSide) SET_STR(ListKeepDir) SET_STR(ListMailRcv) SET_STR(ListMaker) SET_STR(ListNote1)
SET_STR(ListNote2) SET_STR(ListNote3) SET_STR(ListNote4) SET_STR(ListPrintBinName) SET_STR(ListPrintFolder)
SET_STR(LogicalDestination) SET_STR(LwFaxFile) SET_STR(PaperCode) SET_STR(PdfAuthor) SET_STR(PdfBookmarkItem)
SET_STR(PdfEmbedFile) SET_STR(PdfPwd) SET_STR(PdfSecuPwd) SET_STR(PdfSubTitle) SET_STR(PrintBinName)
SET_STR(PrinterName) SET_STR(PrtDevName) SET_STR(RemoteDirectory) SET_STR(ReplaceString)
SET_STR(RequestTerminal) SET_STR(ScriptFile) SET_STR(Title) SET_STR(VisualDir) SET_STR(XmlDataRoot)

JNIEXPORT jint JNICALL PF(OutputModeJNI)(JNIEnv *e, jobject o, jlong h, jint v)
{
	if (h)
		((conn_t *)(intptr_t)h)->outputmode = v;
	return rec_i(h, "OutputMode", v);
}
JNIEXPORT jint JNICALL PF(DirectMethodJNI)(JNIEnv *e, jobject o, jlong h, jint v)
{
	return rec_i(h, "DirectMethod", v);
}
JNIEXPORT jint JNICALL PF(DBExecJNI)(JNIEnv *e, jobject o, jlong h, jboolean v)
{
	return rec(h, "DBExec", v ? "true" : "false");
}
JNIEXPORT jint JNICALL PF(ExecBufferJNI)(JNIEnv *e, jobject o, jlong h, jstring v)
{
	return rec_s(e, h, "ExecBuffer", v);
}
JNIEXPORT jint JNICALL PF(ExecBufferPrputJNI)(JNIEnv *e, jobject o, jlong h, jstring v)
{
	return rec_s(e, h, "ExecBufferPrput", v);
}
JNIEXPORT jint JNICALL PF(SetDataFileJNI)(JNIEnv *e, jobject o, jlong h, jstring v, jint code)
{
	char *s = oa_str(e, v), b[1100];
	snprintf(b, sizeof(b), "%s,%d", s, (int)code);
	free(s);
	return rec(h, "DataFile", b);
}
JNIEXPORT jint JNICALL PF(SetFaxInvoiceJNI)(JNIEnv *e, jobject o, jlong h, jstring a, jstring b)
{
	jint r = rec_s(e, h, "FaxInvoice", a);
	return r ? r : rec_s(e, h, "FaxInvoiceComment", b);
}
JNIEXPORT jint JNICALL PF(SetListFaxInvoiceJNI)(JNIEnv *e, jobject o, jlong h, jstring a, jstring b)
{
	jint r = rec_s(e, h, "ListFaxInvoice", a);
	return r ? r : rec_s(e, h, "ListFaxInvoiceComment", b);
}
JNIEXPORT jint JNICALL PF(SetListLcPrinterJNI)(JNIEnv *e, jobject o, jlong h, jstring a, jstring b, jstring c)
{
	jint r = rec_s(e, h, "ListLcPrinter", a);
	r = r ? r : rec_s(e, h, "ListLcPrinterDrv", b);
	return r ? r : rec_s(e, h, "ListLcPrinterPort", c);
}
JNIEXPORT jint JNICALL PF(SetCopyNumberJNI)(JNIEnv *e, jobject o, jlong h, jint n, jboolean collate)
{
	jint r = rec_i(h, "CopyNumber", n);
	return r ? r : rec(h, "CopyNumberCollate", collate ? "true" : "false");
}
JNIEXPORT jint JNICALL PF(SetPdfFontEmbedJNI)(JNIEnv *e, jobject o, jlong h, jint n, jboolean v)
{
	return rec_i(h, v ? "PdfFontEmbed" : "PdfFontNoEmbed", n);
}
JNIEXPORT jint JNICALL PF(SetListCopyNumberJNI)(JNIEnv *e, jobject o, jlong h, jint n, jint c)
{
	jint r = rec_i(h, "ListCopyNumber", n);
	return r ? r : rec_i(h, "ListCopyNumberCollate", c);
}
JNIEXPORT jint JNICALL PF(SetStartPositionJNI)(JNIEnv *e, jobject o, jlong h, jint unit, jfloat x, jfloat y)
{
	char b[100];
	snprintf(b, sizeof(b), "%d,%g,%g", (int)unit, (double)x, (double)y);
	return rec(h, "StartPosition", b);
}
JNIEXPORT jint JNICALL PF(SetOwfPropertyIntJNI)(JNIEnv *e, jobject o, jlong h, jint id, jint v)
{
	char n[32];
	snprintf(n, sizeof(n), "Owf0x%X", (unsigned int)id);
	return rec_i(h, n, v);
}
JNIEXPORT jint JNICALL PF(SetOwfPropertyBoolJNI)(JNIEnv *e, jobject o, jlong h, jint id, jboolean v)
{
	char n[32];
	snprintf(n, sizeof(n), "Owf0x%X", (unsigned int)id);
	return rec(h, n, v ? "true" : "false");
}
JNIEXPORT jint JNICALL PF(SetOwfPropertyStrJNI)(JNIEnv *e, jobject o, jlong h, jint id, jstring v)
{
	char n[32];
	snprintf(n, sizeof(n), "Owf0x%X", (unsigned int)id);
	if (id == 0x80001 && h) {
		char *s = oa_str(e, v);
		copy(((conn_t *)(intptr_t)h)->owfpath, s);
		free(s);
	}
	return rec_s(e, h, n, v);
}
JNIEXPORT jint JNICALL PF(SetOwfRegFontJNI)(JNIEnv *e, jobject o, jlong h, jstring f, jstring t, jint order)
{
	jint r = rec_s(e, h, "OwfRegFont", f);
	return r ? r : rec_s(e, h, "OwfRegFontTte", t);
}
JNIEXPORT jint JNICALL PF(UnsetAllOptionJNI)(JNIEnv *e, jobject o, jlong h)
{
	conn_t *c = (conn_t *)(intptr_t)h;
	if (!c)
		return E_HANDLE;
	c->opts[0] = 0;
	c->outputmode = 0;
	c->pdfpath[0] = c->owfpath[0] = 0;
	return 0;
}
JNIEXPORT jint JNICALL PF(PrintOutJNI)(JNIEnv *e, jobject o, jlong h)
{
	conn_t *c = (conn_t *)(intptr_t)h;
	char out[1024];
	if (!c)
		return E_HANDLE;
	if (*c->pdfpath)
		copy(out, c->pdfpath);
	else
		spoolname(c, NULL, (c->outputmode & 4) ? "pdf" : "txt", out);
	if ((c->outputmode & 4) || *c->pdfpath)
		copy(c->pdfpath, out);
	return render(c, out);
}
JNIEXPORT jint JNICALL PF(PrputOutJNI)(JNIEnv *e, jobject o, jlong h)
{
	conn_t *c = (conn_t *)(intptr_t)h;
	char out[1024], host[1024];
	if (!c)
		return E_HANDLE;
	if (!opt(c, "Host", host))
		return (jint)0x80030014;
	spoolname(c, host, "txt", out);
	return render(c, out);
}
JNIEXPORT jint JNICALL PF(GetPdfFilePathJNI)(JNIEnv *e, jobject o, jlong h)
{
	conn_t *c = (conn_t *)(intptr_t)h;
	if (!c || !*c->pdfpath)
		return E_PARAM;
	set_str(e, o, "g_sPdfFilePath", c->pdfpath);
	return 0;
}
JNIEXPORT jint JNICALL PF(GetOwfFilePathJNI)(JNIEnv *e, jobject o, jlong h)
{
	conn_t *c = (conn_t *)(intptr_t)h;
	if (!c || !*c->owfpath)
		return E_PARAM;
	set_str(e, o, "g_sOwfFilePath", c->owfpath);
	return 0;
}

/* ---- CreateOwf, SubPrintFT: the install, assets and the file of a handle's records ---- */
static const char *home(void)
{
	const char *h = getenv("OA_HOME");
	return (h && *h) ? h : ".";
}

static jint datafile(JNIEnv *e, jobject o, jlong h)
{
	conn_t *c = (conn_t *)(intptr_t)h;
	char abs[4096];
	if (!c)
		return E_HANDLE;
	set_str(e, o, "filename", realpath(c->records, abs) ? abs : c->records);
	set_int(e, o, "datacode", c->datacode);
	return 0;
}

JNIEXPORT jint JNICALL COWF(getDataFileNameJNI)(JNIEnv *e, jobject o, jlong h)
{
	return datafile(e, o, h);
}
JNIEXPORT jstring JNICALL COWF(getOaEucTypeJNI)(JNIEnv *e, jobject o)
{
	return NULL;
}
JNIEXPORT jint JNICALL COWF(ChangeOpenModeJNI)(JNIEnv *e, jobject o, jlong h, jint mode)
{
	return 0;
}
JNIEXPORT jint JNICALL SUBFT(getDataFileNameJNI)(JNIEnv *e, jobject o, jlong h)
{
	return datafile(e, o, h);
}
JNIEXPORT jint JNICALL SUBFT(getListFileNameJNI)(JNIEnv *e, jobject o, jlong h)
{
	conn_t *c = (conn_t *)(intptr_t)h;
	if (!c)
		return E_HANDLE;
	set_str(e, o, "listfilename", c->records);
	return 0;
}
JNIEXPORT jint JNICALL SUBFT(ChangeOpenModeJNI)(JNIEnv *e, jobject o, jlong h, jint mode)
{
	return 0;
}
JNIEXPORT jint JNICALL SUBFT(SetListEnvKeysJNI)(JNIEnv *e, jobject o, jlong h, jstring v)
{
	return rec_s(e, h, "ListEnvKeys", v);
}
JNIEXPORT jint JNICALL SUBFT(UnsetAllOptionJNI)(JNIEnv *e, jobject o, jlong h)
{
	return PF(UnsetAllOptionJNI)(e, o, h);
}
JNIEXPORT jint JNICALL SUBFT(getLcInstDirJNI)(JNIEnv *e, jobject o)
{
	set_str(e, o, "installdir", home());
	return 0;
}
JNIEXPORT jint JNICALL SUBFT(getAssetsDirJNI)(JNIEnv *e, jobject o)
{
	char dir[1100];
	snprintf(dir, sizeof(dir), "%s/assets", home());
	set_str(e, o, "assetsdir", dir);
	return 0;
}
JNIEXPORT jint JNICALL SUBFT(getEnvLangJNI)(JNIEnv *e, jobject o)
{
	set_int(e, o, "lang", 4);	/* UTF-8 */
	return 0;
}
JNIEXPORT jint JNICALL SUBFT(putLogInfoJNI)(JNIEnv *e, jobject o, jstring name, jint level, jstring msg)
{
	char *n = oa_str(e, name), *m = oa_str(e, msg);
	oa_log("FTLOG %s %d %s", n, (int)level, m);
	free(n);
	free(m);
	return 0;
}
JNIEXPORT jint JNICALL SUBFT(putLogErrJNI)(JNIEnv *e, jobject o, jstring name, jint a, jint b)
{
	char *n = oa_str(e, name);
	oa_log("FTLOG %s error %d %d", n, (int)a, (int)b);
	free(n);
	return 0;
}

/* The parameter file's encryption: each byte XOR 0x5A, in place; the same call decrypts. */
static jint xorfile(JNIEnv *e, jstring file)
{
	char *p = oa_str(e, file);
	FILE *fp = fopen(p, "r+b");
	int ch;
	long pos = 0;
	free(p);
	if (!fp)
		return E_NOTFOUND;
	while ((ch = fgetc(fp)) != EOF) {
		fseek(fp, pos, SEEK_SET);
		fputc(ch ^ 0x5A, fp);
		fseek(fp, ++pos, SEEK_SET);
	}
	fclose(fp);
	return 0;
}
JNIEXPORT jint JNICALL SUBFT(EncryptFileJNI)(JNIEnv *e, jobject o, jint mode, jstring file)
{
	return xorfile(e, file);
}
JNIEXPORT jint JNICALL
Java_jp_co_lanrodex_ardus_model_listcreator_daemon_job_ExtendedPushJobReceiver_DecryptFileJNI(JNIEnv *e, jobject o, jint type, jstring file)
{
	return xorfile(e, file);
}

/* ---- MD: install dir, recovery syslog, md.log files ---- */
JNIEXPORT jint JNICALL
Java_jp_co_lanrodex_ardus_model_listcreator_daemon_job_md_MdConfig_getLcInstDirJNI(JNIEnv *e, jclass cls)
{
	jstring h = (*e)->NewStringUTF(e, home());
	(*e)->SetStaticObjectField(e, cls, (*e)->GetStaticFieldID(e, cls, "installDir", "Ljava/lang/String;"), h);
	(*e)->SetStaticObjectField(e, cls, (*e)->GetStaticFieldID(e, cls, "fileDir", "Ljava/lang/String;"), h);
	return 0;
}
JNIEXPORT void JNICALL
Java_jp_co_lanrodex_ardus_model_listcreator_daemon_job_md_MdRecovery_putSyslogJNI(JNIEnv *e, jclass cls, jint id,
	jstring source, jstring name, jstring connector, jstring group, jstring msg)
{
	char *s = oa_str(e, source), *n = oa_str(e, name), *c = oa_str(e, connector), *g = oa_str(e, group), *m = oa_str(e, msg);
	oa_log("MDRCVRSYSLOG %d %s %s %s %s %s", (int)id, s, n, c, g, m);
	free(s);
	free(n);
	free(c);
	free(g);
	free(m);
}
#define NFA(name) Java_com_belnonex_systemwalker_outputassist_mdlog_NativeFileAccess_##name
JNIEXPORT jlongArray JNICALL NFA(OpenFileJNI)(JNIEnv *e, jclass cls, jstring path)
{
	char *p = oa_str(e, path);
	FILE *fp = fopen(p, "a");
	jlong r[2] = { fp ? 0 : 2, (jlong)(intptr_t)fp };
	jlongArray a = (*e)->NewLongArray(e, 2);
	free(p);
	(*e)->SetLongArrayRegion(e, a, 0, 2, r);
	return a;
}
JNIEXPORT jlong JNICALL NFA(WriteFileJNI)(JNIEnv *e, jclass cls, jlong fh, jstring msg)
{
	char *m = oa_str(e, msg);
	int r = fh ? fprintf((FILE *)(intptr_t)fh, "%s\n", m) : -1;
	free(m);
	return r < 0 ? 5 : 0;
}
JNIEXPORT jlong JNICALL NFA(CloseFileJNI)(JNIEnv *e, jclass cls, jlong fh)
{
	return fh ? fclose((FILE *)(intptr_t)fh) : 6;
}
