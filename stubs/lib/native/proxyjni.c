/*
 * Stand-in for libproxyjni, the closed native library VPNUtils loads (System.loadLibrary("proxyjni")).
 * startDesDl(ip, des, outPath) downloads the host list that the URL des names through ip alone: it
 * connects to ip ("a.b.c.d:port"), sends an HTTP/1.0 GET for des's path with des's host as Host, and
 * writes the body of a 200 answer to outPath (returns 0). No connection or another status returns -1
 * and writes no file. No TLS, and no name is resolved. Built by the pom into target/native.
 */
#include <jni.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

static int download(const char *ip, const char *des, const char *outPath) {
    const char *colon = strrchr(ip, ':');
    char address[64];
    struct sockaddr_in to = {0};
    if (colon == NULL || colon - ip >= (long) sizeof address) return -1;
    memcpy(address, ip, colon - ip);
    address[colon - ip] = '\0';
    to.sin_family = AF_INET;
    to.sin_port = htons((unsigned short) atoi(colon + 1));
    if (inet_pton(AF_INET, address, &to.sin_addr) != 1) return -1;

    const char *host = strstr(des, "://");
    host = host == NULL ? des : host + 3;
    const char *path = strchr(host, '/');
    int hostLength = path == NULL ? (int) strlen(host) : (int) (path - host);
    char request[2048];
    int length = snprintf(request, sizeof request, "GET %s HTTP/1.0\r\nHost: %.*s\r\n\r\n",
                          path == NULL ? "/" : path, hostLength, host);
    if (length < 0 || length >= (int) sizeof request) return -1;

    int fd = socket(AF_INET, SOCK_STREAM, 0);
    if (fd < 0) return -1;
    if (connect(fd, (struct sockaddr *) &to, sizeof to) != 0 || send(fd, request, length, 0) != length) {
        close(fd);
        return -1;
    }
    size_t size = 0, capacity = 4096;
    char *answer = malloc(capacity + 1);
    ssize_t n;
    while (answer != NULL && (n = recv(fd, answer + size, capacity - size, 0)) > 0) {
        size += n;
        if (size == capacity) answer = realloc(answer, (capacity *= 2) + 1);
    }
    close(fd);
    if (answer == NULL) return -1;
    answer[size] = '\0';

    int status = 0, result = -1;
    char *body = strstr(answer, "\r\n\r\n");
    if (sscanf(answer, "HTTP/%*s %d", &status) == 1 && status == 200 && body != NULL) {
        body += 4;
        FILE *out = fopen(outPath, "wb");
        if (out != NULL) {
            size_t bodyLength = size - (body - answer);
            result = fwrite(body, 1, bodyLength, out) == bodyLength ? 0 : -1;
            if (fclose(out) != 0) result = -1;
            if (result != 0) remove(outPath);
        }
    }
    free(answer);
    return result;
}

JNIEXPORT jint JNICALL
Java_cn_ixnolia_services_system_vpn_VPNUtils_startDesDl(JNIEnv *env, jobject self, jstring ip, jstring des, jstring outPath) {
    const char *ipChars = (*env)->GetStringUTFChars(env, ip, NULL);
    const char *desChars = (*env)->GetStringUTFChars(env, des, NULL);
    const char *outChars = (*env)->GetStringUTFChars(env, outPath, NULL);
    int result = download(ipChars, desChars, outChars);
    (*env)->ReleaseStringUTFChars(env, ip, ipChars);
    (*env)->ReleaseStringUTFChars(env, des, desChars);
    (*env)->ReleaseStringUTFChars(env, outPath, outChars);
    return result;
}
