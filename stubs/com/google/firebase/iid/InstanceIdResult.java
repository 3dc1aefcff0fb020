// Stand-in for Firebase's InstanceIdResult, which no registry here serves.
package com.google.firebase.iid;

public class InstanceIdResult {
}
