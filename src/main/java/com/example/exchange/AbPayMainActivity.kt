/*
 * Empty Flutter fragment activity that OpenPlugin starts on the cached wallet engine.
 */
package com.example.exchange

import io.flutter.embedding.android.FlutterFragmentActivity

class AbPayMainActivity : FlutterFragmentActivity()
