/*
 * Marker values for passing completion and errors as plain values: the single COMPLETE constant
 * signals completion, and ErrorSignal wraps a Throwable.
 */
package app.notification;

import java.io.Serializable;

/**
 * NotificationLite的完成标记，ErrorSignal封装错误通知
 */
public enum CompleteSignal {
    COMPLETE;


    CompleteSignal() {

    }


    @Override
    public final String toString() {
        return "NotificationLite.Complete";
    }


    public static final class ErrorSignal
            implements Serializable {
        public final Throwable error;

        public ErrorSignal(final Throwable error) {
            this.error = error;
        }


        @Override
        public final boolean equals(Object o) {
            boolean b;
            if (o instanceof ErrorSignal) {
                final Throwable error1 = ((ErrorSignal) o).error;
                // Two signals are equal when they hold the same Throwable reference or equal
                // Throwables, so two null errors count as equal.
                b = error == error1 || (error != null && error.equals(error1));
            } else {
                b = false;
            }
            return b;
        }


        @Override
        public final int hashCode() {
            return error.hashCode();
        }


        @Override
        public final String toString() {
            return "NotificationLite.Error[" + error + "]";
        }
    }
}
