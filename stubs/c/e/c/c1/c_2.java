// Stand-in for the IronSource SDK's error type, under the name the app calls (the SDK is not
// served here). b() is the error message.
package c.e.c.c1;

public class c_2 {
    private final String message;

    public c_2(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
