package com.zenralix.imsdk.flutter;

public final class R {
    private R() {

    }
}
