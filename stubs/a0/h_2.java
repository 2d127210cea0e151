// Stand-in for a library internal that no screen of the app reaches; only the members the app's files call.
package a0;

public class h_2 {
}
