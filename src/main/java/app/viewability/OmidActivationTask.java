/*
 * Activates OMID with the owner's context whenever it runs while OMID is inactive, then reports a
 * payload with the event name, a constant true flag and the post-activation active state.
 */
package app.viewability;

import com.iab.omid.library.vungle.Omid;
import com.ironsource.sr;
import com.vungle.warren.model.s_2;
import com.vungle.warren.n1_2;

import json.JsonPayload;

import keys.EventKeys;

public final class OmidActivationTask implements Runnable {
    public final ViewabilityController owner;

    public OmidActivationTask(ViewabilityController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (!Omid.isActive()) {
            Omid.activate(owner.contextRef.get());

            n1_2 tracker = n1_2.b();
            JsonPayload payload = new JsonPayload();
            payload.addString("event", sr.a(15));
            payload.addBoolean(EventKeys.nameOf(10), Boolean.TRUE);
            // Read after activate so the report reflects whether activation took effect.
            boolean active = Omid.isActive();
            payload.addBoolean(EventKeys.nameOf(3), active);
            tracker.e(new s_2(15, payload));
        }
    }
}
