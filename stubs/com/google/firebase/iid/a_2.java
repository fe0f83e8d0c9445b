// Stand-in for Firebase's instance id result, under the name the app calls (Firebase is not
// served here): a() is the token.
package com.google.firebase.iid;

public interface a_2 {
    String a();
}
