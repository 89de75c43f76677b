/*
 * Stand-in for the native library "code" (libcode.so) that com.ixvebex.pc.common.NativeCode loads.
 * The real library holds a key of the app's maker; this one holds none and decodes nothing:
 * getKey answers NULL for every argument, so the app runs without that key.
 * Built by the build with: gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux"
 *                          -o target/native/libcode.so stubs/native/code.c
 */
#include <jni.h>

/* public native String getKey(int num, String packagename) */
JNIEXPORT jstring JNICALL
Java_com_ixvebex_pc_common_NativeCode_getKey(JNIEnv *env, jobject thiz, jint num, jstring packagename)
{
    (void) env;
    (void) thiz;
    (void) num;
    (void) packagename;
    return NULL;
}
