/*
 * Builds the reactive chain that fetches in-app messaging campaigns for a given impression list,
 * and also acts as a listener event that reports playback state changes. When automatic data
 * collection is off, it skips the service and emits a placeholder response whose only set field is
 * an expiration of 1. Otherwise it filters the source Maybe and fetches from the service, falling
 * back to the same kind of placeholder when nothing is fetched. The result then passes through
 * stages that notify the stream manager, the events manager and the device helper, and finally
 * errors are logged and replaced by an empty Maybe.
 */
package app.callbacks2;

import com.google.protobuf.m1_2;

import java.util.Objects;

import campaigns.CampaignsResponse;
import campaigns.ImpressionList;
import filters.ResultFilter;
import inappmessaging.DeviceFetchConsumer;
import inappmessaging.DeviceHelper;
import inappmessaging.EventsManager;
import inappmessaging.EventsUpdateConsumer;
import inappmessaging.FetchResultConsumer;
import inappmessaging.MessageStreamManager;
import inappmessaging.ServiceFetchFunction;
import logging.FetchErrorLogger;
import operators.EmptyMaybe;
import operators.FilteredMaybe;
import operators.FlatMappedMaybe;
import operators.PeekMaybe;
import reactive.Maybe;
import rxfunctions.RxFunction;
import rxinternal.Callbacks;
import util.ListenerSet;

public final class CampaignFetcher implements ListenerSet.Event, RxFunction {
    /**
     * apply requires first to be the MessageStreamManager and second the source Maybe; other types
     * fail with ClassCastException.
     */
    public final Object first;
    public final Object second;

    public CampaignFetcher(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        MessageStreamManager streamManager = (MessageStreamManager) this.first;
        Maybe sourceMaybe = (Maybe) this.second;
        ImpressionList impressions = (ImpressionList) obj;
        Maybe result;
        // Callers still get a value rather than an empty result here, which keeps downstream
        // handling the same as for a real fetch.
        if (!streamManager.dataCollectionHelper.isAutomaticDataCollectionEnabled()) {
            m1_2.f("Automatic data collection is disabled, not attempting campaign fetch from service.");
            com.google.protobuf.w_2.a_2 builder = CampaignsResponse.newBuilder();
            builder.l();
            CampaignsResponse.setExpiration((CampaignsResponse) builder.b, 1L);
            result = Maybe.just((CampaignsResponse) builder.j());
        } else {
            ResultFilter filter = new ResultFilter();
            sourceMaybe.getClass();
            // A source value that the filter rejects makes the chain empty, which leads to the
            // fallback below.
            FilteredMaybe filtered = new FilteredMaybe<>(sourceMaybe, filter);
            ServiceFetchFunction fetchFunction = new ServiceFetchFunction(streamManager, impressions);
            // Each source value that passes the filter is replaced by a service fetch for the
            // impressions given to apply.
            Maybe fetched = new FlatMappedMaybe<>(filtered, fetchFunction);
            com.google.protobuf.w_2.a_2 fallbackBuilder = CampaignsResponse.newBuilder();
            fallbackBuilder.l();
            CampaignsResponse.setExpiration((CampaignsResponse) fallbackBuilder.b, 1L);
            // A fetch that yields nothing is replaced by a new placeholder response with
            // expiration 1, the same as in the disabled path.
            Maybe withFallback = fetched.switchIfEmpty(Maybe.just((CampaignsResponse) fallbackBuilder.j()));
            android.support.v4.media.i_2 successHandler = new android.support.v4.media.i_2();
            Callbacks.EmptyConsumer emptyConsumer;
            // Each PeekMaybe stage wraps the one before it. The nesting order fixes the order in
            // which the consumers see a response: the success handler, then the stream manager,
            // then the events manager, then the device helper.
            PeekMaybe peeked = new PeekMaybe<>(withFallback, successHandler, emptyConsumer = Callbacks.EMPTY_CONSUMER);
            FetchResultConsumer resultConsumer = new FetchResultConsumer(streamManager);
            PeekMaybe withResult = new PeekMaybe<>(peeked, resultConsumer, emptyConsumer);
            EventsManager eventsManager = streamManager.eventsManager;
            // Throws NullPointerException while the chain is being built if the manager has no
            // events manager; the same holds for the device helper below.
            Objects.requireNonNull(eventsManager);
            EventsUpdateConsumer eventsConsumer = new EventsUpdateConsumer(eventsManager);
            PeekMaybe withEvents = new PeekMaybe<>(withResult, eventsConsumer, emptyConsumer);
            DeviceHelper deviceHelper = streamManager.deviceHelper;
            Objects.requireNonNull(deviceHelper);
            DeviceFetchConsumer deviceConsumer = new DeviceFetchConsumer(deviceHelper);
            PeekMaybe withDevice = new PeekMaybe<>(withEvents, deviceConsumer, emptyConsumer);
            FetchErrorLogger errorLogger = new FetchErrorLogger();
            // Here FetchErrorLogger sits in the slot that the earlier stages filled with
            // EMPTY_CONSUMER. onErrorResumeNext then swaps any error for the empty Maybe.
            result = new PeekMaybe<>(withDevice, emptyConsumer, errorLogger).onErrorResumeNext(EmptyMaybe.INSTANCE);
        }
        return result;
    }

    @Override
    public final void invoke(Object obj) {
        ((PlaybackListener) obj).onPlaybackStateChanged();
    }
}
