// Stand-in for JPush's CustomMessage (cn.jpush.android.api), not served by the registry: an
// in-process replacement; the app uses the type only.
package cn.jpush.android.api;

public class CustomMessage {
}
