// Stand-in for Crashlytics crash reporting, which no registry here serves: a kit that Fabric.with
// takes, reporting nothing.
package com.crashlytics.android;

public class Crashlytics {
}
