/*
 * Serves three stateless callback roles: it tells a DRM dispatcher that keys were removed, turns a
 * crash report into UTF-8 JSON bytes, and reports dropped video frames to a playback listener.
 */
package app.callbacks2;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;

import crashjson.ReportJsonTransform;
import crashreport.CrashReport;
import crashsend.ReportSender;
import drm.DrmEventListener;
import encoding.JsonEncoder;
import transport.Transformer;
import util.Consumer;
import util.ListenerSet;

public final class ByteSerializer implements ListenerSet.Event, Consumer, Transformer {
    public ByteSerializer(int i, long j2, PlaybackListener.EventTime eventTime) {
    }

    public ByteSerializer() {
    }

    @Override
    public void accept(Object obj) {
        DrmEventListener.Dispatcher dispatcher = (DrmEventListener.Dispatcher) obj;
        dispatcher.dispatchKeysRemoved();
    }

    @Override
    public Object apply(Object obj) {
        // Encodes the report with the shared JSON encoder into an in-memory writer and returns
        // that text as UTF-8 bytes.
        CrashReport report = (CrashReport) obj;
        ReportSender.DEFAULT.getClass();
        JsonEncoder encoder = ReportJsonTransform.JSON_ENCODER;
        encoder.getClass();
        StringWriter stringWriter = new StringWriter();
        // An IOException during encoding is swallowed, so the bytes returned then hold only the
        // text written before the failure, which may be none.
        try {
            encoder.encode(report, stringWriter);
        } catch (IOException unused) {
        }
        return stringWriter.toString().getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).onDroppedVideoFrames();
    }
}
