// Stand-in for the Flutter embedding (io.flutter), which no registry here serves: only the members the app calls.
// There is no Dart side: the messenger only keeps the method-call handler registered for each channel.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);
}
