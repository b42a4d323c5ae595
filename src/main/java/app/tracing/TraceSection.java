/*
 * Static wrappers that forward trace-section begin and end calls to android.os.Trace.
 */
package app.tracing;

import android.os.Trace;

public final class TraceSection {
    private TraceSection() {
    }

    public static void endSection() {
        Trace.endSection();
    }

    public static void beginSection(String sectionName) {
        Trace.beginSection(sectionName);
    }
}
