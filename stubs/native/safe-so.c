/*
 * Stand-in for the maker's native library "safe-so" (loaded as System.loadLibrary("safe-so")),
 * which can't be had. It implements the native methods of com.elvevik.fenvolin.util.SafeUtil:
 *
 *  - encryptRequestData / decryptRequestData: a reversible transform keyed by the key argument.
 *    Each byte is XORed with the top byte of a 32-bit linear congruential generator
 *    (s = s * 1664525 + 1013904223, stepped before each byte) whose seed is the FNV-1a hash of the
 *    key's UTF-16 code units. Applying it twice with the same key gives the input back, so both
 *    methods do the same; the stand-in server (stubserver.SafeCodec) undoes and applies it.
 *  - readKey and decryptPushData: the keys behind them are hidden in the maker's library and are not
 *    made up here; they answer empty ("" and an empty array).
 *  - readSignature: the hash code of the app's first signing certificate (PackageManager,
 *    GET_SIGNATURES), or 0 when the app has none or it can't be read. It never answers a value for an
 *    app it can't read, and it leaves the comparison with the expected code to the Java side, so the
 *    signature check stays in force. It never ends the process itself.
 */
#include <jni.h>
#include <stdint.h>

#define GET_SIGNATURES 64

static void throw_npe(JNIEnv *env, const char *msg) {
    jclass npe = (*env)->FindClass(env, "java/lang/NullPointerException");
    if (npe != NULL) {
        (*env)->ThrowNew(env, npe, msg);
    }
}

static uint32_t key_seed(JNIEnv *env, jstring key) {
    uint32_t h = 2166136261u;
    jsize n = (*env)->GetStringLength(env, key);
    const jchar *chars = (*env)->GetStringChars(env, key, NULL);
    if (chars == NULL) {
        return h;
    }
    for (jsize i = 0; i < n; i++) {
        h ^= chars[i];
        h *= 16777619u;
    }
    (*env)->ReleaseStringChars(env, key, chars);
    return h;
}

static jbyteArray transform(JNIEnv *env, jbyteArray src, jstring key) {
    if (src == NULL || key == NULL) {
        throw_npe(env, src == NULL ? "src" : "key");
        return NULL;
    }
    uint32_t s = key_seed(env, key);
    jsize n = (*env)->GetArrayLength(env, src);
    jbyteArray out = (*env)->NewByteArray(env, n);
    if (out == NULL) {
        return NULL;
    }
    jbyte *in = (*env)->GetByteArrayElements(env, src, NULL);
    jbyte *res = (*env)->GetByteArrayElements(env, out, NULL);
    if (in == NULL || res == NULL) {
        return NULL;
    }
    for (jsize i = 0; i < n; i++) {
        s = s * 1664525u + 1013904223u;
        res[i] = (jbyte) (in[i] ^ (jbyte) (s >> 24));
    }
    (*env)->ReleaseByteArrayElements(env, src, in, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, res, 0);
    return out;
}

JNIEXPORT jbyteArray JNICALL
Java_com_elvevik_fenvolin_util_SafeUtil_encryptRequestData(JNIEnv *env, jclass cls, jobject context,
                                                           jbyteArray src, jstring key) {
    return transform(env, src, key);
}

JNIEXPORT jbyteArray JNICALL
Java_com_elvevik_fenvolin_util_SafeUtil_decryptRequestData(JNIEnv *env, jclass cls, jobject context,
                                                           jbyteArray src, jstring key) {
    return transform(env, src, key);
}

JNIEXPORT jstring JNICALL
Java_com_elvevik_fenvolin_util_SafeUtil_readKey(JNIEnv *env, jclass cls, jobject context, jstring key) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jbyteArray JNICALL
Java_com_elvevik_fenvolin_util_SafeUtil_decryptPushData(JNIEnv *env, jclass cls, jobject context,
                                                        jbyteArray src) {
    return (*env)->NewByteArray(env, 0);
}

/* Calls a no-argument method returning an object; NULL (with no pending exception) on failure. */
static jobject call_object(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    if (obj == NULL) {
        return NULL;
    }
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    jobject r = m == NULL ? NULL : (*env)->CallObjectMethod(env, obj, m);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    return r;
}

JNIEXPORT jint JNICALL
Java_com_elvevik_fenvolin_util_SafeUtil_readSignature(JNIEnv *env, jclass cls, jobject context,
                                                      jstring key) {
    jobject pm = call_object(env, context, "getPackageManager", "()Landroid/content/pm/PackageManager;");
    jobject name = call_object(env, context, "getPackageName", "()Ljava/lang/String;");
    if (pm == NULL || name == NULL) {
        return 0;
    }
    jclass pmClass = (*env)->GetObjectClass(env, pm);
    jmethodID getInfo = (*env)->GetMethodID(env, pmClass, "getPackageInfo",
                                            "(Ljava/lang/String;I)Landroid/content/pm/PackageInfo;");
    jobject info = getInfo == NULL ? NULL
            : (*env)->CallObjectMethod(env, pm, getInfo, name, (jint) GET_SIGNATURES);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    if (info == NULL) {
        return 0;
    }
    jfieldID sigField = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, info), "signatures",
                                           "[Landroid/content/pm/Signature;");
    if (sigField == NULL) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    jobjectArray sigs = (jobjectArray) (*env)->GetObjectField(env, info, sigField);
    if (sigs == NULL || (*env)->GetArrayLength(env, sigs) == 0) {
        return 0;
    }
    jobject sig = (*env)->GetObjectArrayElement(env, sigs, 0);
    if (sig == NULL) {
        return 0;
    }
    jmethodID hash = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, sig), "hashCode", "()I");
    jint h = hash == NULL ? 0 : (*env)->CallIntMethod(env, sig, hash);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        return 0;
    }
    return h;
}
