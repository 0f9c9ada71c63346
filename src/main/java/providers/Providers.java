/*
 * Runs four calls to qf.a_2.a in fixed order while the class initializes, giving each a Callable
 * that returns a singleton from its own holder class. Only the results of the second and third
 * calls are kept, in primaryValue and secondaryValue. Each holder creates its instance in a static
 * initializer, so the object is built no later than the first call() of its task, and only once,
 * because JVM class initialization runs once even under concurrent access.
 */
package providers;

import java.util.concurrent.Callable;

import scheduler.i_2;
import scheduler.j_2;

import we.o_2;

public final class Providers {
    public static final o_2 primaryValue;
    public static final o_2 secondaryValue;

    static {
        qf.a_2.a(new InitTask());
        primaryValue = qf.a_2.a(new PrimaryTask());
        secondaryValue = qf.a_2.a(new SecondaryTask());
        // Only read so that the field's class gets initialized here.
        int trampolineValue = j_2.a;
        // This call runs only after j_2 has been initialized by the read above.
        qf.a_2.a(new LastTask());
    }

    public static final class PrimaryTask implements Callable {
        @Override
        public final Object call() {
            return PrimaryValueHolder.instance;
        }
    }

    public static final class InitTask implements Callable {
        @Override
        public final Object call() {
            return InitValueHolder.instance;
        }
    }

    public static final class LastTask implements Callable {
        @Override
        public final Object call() {
            return LastValueHolder.instance;
        }
    }

    public static final class SecondaryTask implements Callable {
        @Override
        public final Object call() {
            return SecondaryValueHolder.instance;
        }
    }

    public static final class PrimaryValueHolder {
        public static final mf.a_2 instance;

        static {
            instance = new mf.a_2();
        }
    }

    public static final class LastValueHolder {
        public static final mf.c_2 instance;

        static {
            instance = new mf.c_2();
        }
    }

    public static final class SecondaryValueHolder {
        public static final mf.b_2 instance;

        static {
            instance = new mf.b_2();
        }
    }

    public static final class InitValueHolder {
        public static final i_2 instance;

        static {
            instance = new i_2();
        }
    }
}
