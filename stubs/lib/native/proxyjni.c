/*
 * Stand-in for libproxyjni, the closed native library VPNUtils loads (System.loadLibrary("proxyjni")).
 * Its download through the given IPs cannot be had here: startDesDl reports failure (non-zero) and
 * VPNUtils falls back to its error message. Built by the pom into target/native.
 */
#include <jni.h>

JNIEXPORT jint JNICALL
Java_cn_ixnolia_services_system_vpn_VPNUtils_startDesDl(JNIEnv *env, jobject self, jstring ip, jstring des, jstring outPath) {
    return -1;
}
