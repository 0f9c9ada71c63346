/*
 * Tracks analytics playback sessions, each covering the content of a window or a single ad within
 * it, in a map keyed by generated ids. It reports activation and finishing of sessions to a
 * PlaybackMetricsListener. updateSessionsForEvent finds or creates the session for each event and
 * reports it active once. updateSessionsWithDiscontinuity removes the sessions the new position
 * has passed and then picks the active session again through updateActiveSession.
 * getOrCreateSession matches sessions by window index, window sequence number and ad indices, and
 * the listener must be set before either update method runs.
 */
package app.callbacks2;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import app.callbacks.Timeline;
import source.MediaPeriodIdBase;
import source.MediaSource;
import util.Util;

/** Manages playback sessions for analytics. */
@Deprecated
public final class SessionManager {

  /**
   * Static, so every manager draws its session ids from the same supplier.
   */
  public static final SessionIdSupplier sessionIdGenerator = new SessionIdSupplier();
  public static final Random random = new Random();

  /**
   * Scratch objects reused by the Session methods and by updateSessionsForEvent. Each call
   * overwrites them, so their contents are valid only right after the fill.
   */
  public final Timeline.Window window;
  public final Timeline.Period period;
  public final HashMap<String, Session> sessions;

  public Timeline timeline;
  /**
   * Every notification casts this to PlaybackMetricsListener. The update methods call getClass on
   * it first, so they throw NullPointerException while it is unset.
   */
  public SessionListener listener;
  /**
   * Key into sessions for the active session, or null; it is cleared whenever that session is
   * removed.
   */
  @Nullable public String activeSessionId;

  public SessionManager() {
    window = new Timeline.Window();
    period = new Timeline.Period();
    sessions = new HashMap<>();
    timeline = Timeline.EMPTY;
  }

  /**
   * Removes every session and clears the active id. onSessionFinished goes only to sessions
   * already marked created, and only when a listener is set.
   */
  public final synchronized void finishAllSessions(PlaybackListener.EventTime eventTime) {
    activeSessionId = null;
    Iterator<Session> iterator = sessions.values().iterator();
    while (iterator.hasNext()) {
      Session session = iterator.next();
      iterator.remove();
      if (session.created && listener != null) {
        ((PlaybackMetricsListener) listener).onSessionFinished(eventTime, session.sessionId);
      }
    }
  }

  /**
   * A null mediaPeriodId matches on window index alone. Among matches, a session with an unknown
   * sequence number or the lowest one wins. For example, sessions with sequence 3 and 5 on window
   * 0 queried with window 0 and no period give the session with 3, whatever the map order. When
   * nothing matches, a new session is created and stored.
   */
  public final Session getOrCreateSession(
      int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
    long minimumInsertionTimeMs = Long.MAX_VALUE;
    Session bestMatchingSession = null;
    for (Session session : sessions.values()) {
      // This runs before the match test, so a session can gain a sequence number even when it is
      // not chosen.
      if (session.eventTimeMs == -1
          && windowIndex == session.windowIndex
          && mediaPeriodId != null) {
        // Assign the sequence number to a session that did not have one yet.
        session.eventTimeMs = mediaPeriodId.windowSequenceNumber;
      }
      MediaPeriodIdBase eventTime = session.eventTime;
      // An ad session matches only the same sequence, ad group and ad index. A content session
      // matches only a non-ad period with its sequence number.
      boolean belongsToMediaPeriod =
          mediaPeriodId == null
              ? windowIndex == session.windowIndex
              : eventTime == null
                  ? !mediaPeriodId.isAd()
                      && mediaPeriodId.windowSequenceNumber == session.eventTimeMs
                  : mediaPeriodId.windowSequenceNumber == eventTime.windowSequenceNumber
                      && mediaPeriodId.adGroupIndex == eventTime.adGroupIndex
                      && mediaPeriodId.adIndexInAdGroup == eventTime.adIndexInAdGroup;
      if (belongsToMediaPeriod
          && (session.eventTimeMs == -1
              || session.eventTimeMs < minimumInsertionTimeMs
              || (session.eventTimeMs == minimumInsertionTimeMs
                  && bestMatchingSession.eventTime != null
                  && eventTime != null))) {
        bestMatchingSession = session;
        minimumInsertionTimeMs = session.eventTimeMs;
      }
    }
    if (bestMatchingSession == null) {
      String sessionId = (String) sessionIdGenerator.get();
      bestMatchingSession =
          new Session(sessionId, windowIndex, mediaPeriodId);
      sessions.put(sessionId, bestMatchingSession);
    }
    return bestMatchingSession;
  }

  /**
   * An empty timeline just clears the active id. Otherwise the event's session becomes active
   * before updateSessionsForEvent runs, so that method sees it as the active session.
   */
  public final void updateActiveSession(PlaybackListener.EventTime eventTime) {
    if (eventTime.timeline.isEmpty()) {
      activeSessionId = null;
    } else {
      Session previousActiveSession = sessions.get(activeSessionId);
      int windowIndex = eventTime.windowIndex;
      MediaSource.MediaPeriodId mediaPeriodId = eventTime.mediaPeriodId;
      Session session = getOrCreateSession(windowIndex, mediaPeriodId);
      activeSessionId = session.sessionId;
      updateSessionsForEvent(eventTime);
      // When the event is an ad, and the previously active session was not this same ad, a session
      // is also found or made for an id built only from the sequence number and period uid.
      if (mediaPeriodId != null && mediaPeriodId.isAd()) {
        MediaSource.MediaPeriodId mediaPeriodIdWithEventTime =
            new MediaSource.MediaPeriodId(mediaPeriodId.windowSequenceNumber, mediaPeriodId.periodUid);
        if (previousActiveSession == null
            || previousActiveSession.eventTimeMs != mediaPeriodId.windowSequenceNumber
            || previousActiveSession.eventTime == null
            || previousActiveSession.eventTime.adGroupIndex != mediaPeriodId.adGroupIndex
            || previousActiveSession.eventTime.adIndexInAdGroup != mediaPeriodId.adIndexInAdGroup) {
          getOrCreateSession(windowIndex, mediaPeriodIdWithEventTime);
          // Throws NullPointerException when no listener is set.
          listener.getClass();
        }
      }
    }
  }

  public final synchronized void updateSessionsForEvent(PlaybackListener.EventTime eventTime) {
    listener.getClass();
    if (eventTime.timeline.isEmpty()) {
      return;
    }
    // An event with a period is dropped if it lies before the active session. For example, an
    // active sequence 4 and an event sequence 3 give an early return. If the active sequence is
    // unknown, a different window counts as older.
    Session currentSession = sessions.get(activeSessionId);
    if (eventTime.mediaPeriodId != null) {
      if (currentSession != null) {
        boolean isObsoleteEvent =
            currentSession.eventTimeMs == -1
                ? currentSession.windowIndex != eventTime.windowIndex
                : eventTime.mediaPeriodId.windowSequenceNumber < currentSession.eventTimeMs;
        if (isObsoleteEvent) {
          // The event belongs to a session older than the current one.
          return;
        }
      }
    }
    Session session = getOrCreateSession(eventTime.windowIndex, eventTime.mediaPeriodId);
    if (activeSessionId == null) {
      activeSessionId = session.sessionId;
    }

    MediaSource.MediaPeriodId mediaPeriodId = eventTime.mediaPeriodId;
    // For an ad event, a second session built from the ad group, sequence number and period uid is
    // also marked created.
    if (mediaPeriodId != null && mediaPeriodId.isAd()) {
      MediaSource.MediaPeriodId mediaPeriodIdWithEventTime =
          new MediaSource.MediaPeriodId(
              mediaPeriodId.adGroupIndex, mediaPeriodId.windowSequenceNumber, mediaPeriodId.periodUid);
      Session contentSessionWithSameEventTime =
          getOrCreateSession(eventTime.windowIndex, mediaPeriodIdWithEventTime);
      if (!contentSessionWithSameEventTime.created) {
        contentSessionWithSameEventTime.created = true;
        eventTime.timeline.getPeriodByUid(eventTime.mediaPeriodId.periodUid, period);
        // Ad group time plus the period's offset in its window, each converted from microseconds
        // and floored at zero. For example, 10,000,000 us and -2,000,000 us give 8000 ms.
        long positionMs =
            Math.max(
                0L,
                Util.usToMs(period.getAdGroupTimeUs(eventTime.mediaPeriodId.adGroupIndex))
                    + Util.usToMs(period.positionInWindowUs));
        listener.getClass();
      }
    }

    if (!session.created) {
      session.created = true;
      listener.getClass();
    }

    // reported makes onSessionActive fire at most once for each session.
    if (session.sessionId.equals(activeSessionId) && !session.reported) {
      session.reported = true;
      ((PlaybackMetricsListener) listener).onSessionActive(
          eventTime,
          session.sessionId);
    }
  }

  public final synchronized void updateSessionsWithDiscontinuity(
      PlaybackListener.EventTime eventTime, int reason) {
    listener.getClass();
    // A reason of 0 is treated as an automatic transition.
    boolean hasAutomaticTransition = reason == 0;
    Iterator<Session> iterator = sessions.values().iterator();
    while (iterator.hasNext()) {
      Session session = iterator.next();
      // Obsolete sessions are removed even when they were never created, but only created ones are
      // reported finished.
      if (session.isObsoleteFor(eventTime)) {
        iterator.remove();
        if (session.created) {
          boolean isActive = session.sessionId.equals(activeSessionId);
          if (hasAutomaticTransition && isActive) {
            boolean wasReported = session.reported;
          }
          if (isActive) {
            activeSessionId = null;
          }
          ((PlaybackMetricsListener) listener).onSessionFinished(eventTime, session.sessionId);
        }
      }
    }
    // Runs after the removals, so a finished active session can be replaced by the session for
    // this event.
    updateActiveSession(eventTime);
  }

  /** Data to define a playback session. */
  public final class Session {

    /** The identifier reported by analytics listener. */
    public final String sessionId;

    /** Window sequence number of this session, or -1 if not yet known. */
    public long eventTimeMs;

    /** Index of the window this session belongs to. */
    public int windowIndex;

    /** Ad media period of this session, or {@code null} if the session is not for an ad. */
    @Nullable public MediaSource.MediaPeriodId eventTime;

    /** Whether this session is created. */
    public boolean created;

    /** Whether this session has been reported as active. */
    public boolean reported;

    public Session(
        String sessionId, int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId) {
      this.sessionId = sessionId;
      this.windowIndex = windowIndex;
      // -1 marks an unknown sequence number. getOrCreateSession fills it in later from a matching
      // event on the same window.
      this.eventTimeMs = mediaPeriodId == null ? -1 : mediaPeriodId.windowSequenceNumber;
      // Only ad periods are kept, so a null eventTime marks a content session.
      if (mediaPeriodId != null && mediaPeriodId.isAd()) {
        this.eventTime = mediaPeriodId;
      }
    }

    /**
     * Decides whether the playback position in eventTime has moved past this session.
     */
    public final boolean isObsoleteFor(PlaybackListener.EventTime eventTime) {
      if (eventTime.mediaPeriodId == null) {
        return windowIndex != eventTime.windowIndex;
      }
      // With an unknown sequence number, the session is never obsolete for an event that has a
      // period.
      if (eventTimeMs == -1) {
        return false;
      }
      // A later sequence number always makes the session obsolete. After this point, content
      // sessions are never obsolete.
      if (eventTime.mediaPeriodId.windowSequenceNumber > eventTimeMs) {
        return true;
      }
      if (this.eventTime == null) {
        return false;
      }
      // Despite its name, the local windowIndex holds a period index and hides the field. Both
      // indices come from the event's timeline.
      int windowIndex = eventTime.timeline.getIndexOfPeriod(eventTime.mediaPeriodId.periodUid);
      int currentMediaPeriodIndex =
          eventTime.timeline.getIndexOfPeriod(this.eventTime.periodUid);
      if (eventTime.mediaPeriodId.windowSequenceNumber < this.eventTime.windowSequenceNumber
          || windowIndex < currentMediaPeriodIndex) {
        return false;
      }
      if (windowIndex > currentMediaPeriodIndex) {
        return true;
      }
      // Check within window.
      if (eventTime.mediaPeriodId.isAd()) {
        int mediaPeriodAdGroupIndex = eventTime.mediaPeriodId.adGroupIndex;
        int currentAdGroupIndex = this.eventTime.adGroupIndex;
        if (mediaPeriodAdGroupIndex <= currentAdGroupIndex) {
          if (mediaPeriodAdGroupIndex < currentAdGroupIndex) {
            return false;
          }
          int adIndexInAdGroup = eventTime.mediaPeriodId.adIndexInAdGroup;
          return adIndexInAdGroup > this.eventTime.adIndexInAdGroup;
        }
        return true;
      } else {
        // A content event has passed this ad when there is no next ad group (-1) or the next one
        // comes after this ad's group. For example, a next group of 1 for this ad in group 1
        // returns false.
        int nextAdGroupIndex = eventTime.mediaPeriodId.nextAdGroupIndex;
        return nextAdGroupIndex == -1 || nextAdGroupIndex > this.eventTime.adGroupIndex;
      }
    }

    /**
     * Maps the session's window into newTimeline, storing -1 when it cannot be found. It returns
     * false when the window is gone, or when this session's ad period is missing from the new
     * timeline.
     */
    public final boolean updateWindowIndex(Timeline previousTimeline, Timeline newTimeline) {
      int newWindowIndex = windowIndex;
      // An index past the end of the old timeline is kept if the new timeline is long enough. For
      // example, index 3 with old count 2 and new count 5 stays 3.
      if (newWindowIndex >= previousTimeline.getWindowCount()) {
        if (newWindowIndex >= newTimeline.getWindowCount()) {
          newWindowIndex = -1;
        }
      } else {
        previousTimeline.getWindow(newWindowIndex, window);
        newWindowIndex = -1;
        // The first period of the old window that still exists in the new timeline decides the new
        // window index. If none of its periods survive, the index becomes -1.
        for (int i = window.firstPeriodIndex; i <= window.lastPeriodIndex; i++) {
          int newPeriodIndex = newTimeline.getIndexOfPeriod(previousTimeline.getUidOfPeriod(i));
          if (newPeriodIndex != -1) {
            newWindowIndex =
                newTimeline
                    .getPeriod(newPeriodIndex, period, false)
                    .windowIndex;
            break;
          }
        }
      }
      windowIndex = newWindowIndex;
      if (newWindowIndex == -1) {
        return false;
      }
      return eventTime == null || newTimeline.getIndexOfPeriod(eventTime.periodUid) != -1;
    }
  }
}
