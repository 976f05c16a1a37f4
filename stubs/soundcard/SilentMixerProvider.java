/*
 * Stand-in for the sound card that these machines lack: a Java Sound mixer whose one line, a
 * SourceDataLine, takes the synthesizer's samples at the pace of real time and drops them. It is
 * on the classpath of the tests and of the README's start command, never in the MIDlet jar.
 */
package soundcard;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public final class SilentMixerProvider extends MixerProvider
{
	private static final Mixer.Info INFO = new Mixer.Info("Silent mixer", "stubs", "Drops every sample", "1")
	{
	};
	private static final DataLine.Info LINE = new DataLine.Info(SourceDataLine.class, new AudioFormat[0], 0,
			AudioSystem.NOT_SPECIFIED);

	public Mixer.Info[] getMixerInfo()
	{
		return new Mixer.Info[] { INFO };
	}

	public Mixer getMixer(Mixer.Info info)
	{
		if (info != null && info != INFO)
		{
			throw new IllegalArgumentException("not this provider's mixer: " + info);
		}
		return (Mixer) proxy(Mixer.class, new InvocationHandler()
		{
			public Object invoke(Object self, Method m, Object[] args)
			{
				String name = m.getName();
				if (name.equals("getMixerInfo")) return INFO;
				if (name.equals("getLineInfo")) return new Line.Info(Mixer.class);
				if (name.equals("getSourceLineInfo")) return new Line.Info[] { LINE };
				if (name.equals("isLineSupported")) return Boolean.valueOf(((Line.Info) args[0]).getLineClass() == SourceDataLine.class);
				// A line is returned for any Line.Info, where a real Mixer throws
				// IllegalArgumentException for one it does not support.
				if (name.equals("getLine")) return proxy(SourceDataLine.class, new SilentLine());
				if (name.equals("getMaxLines")) return AudioSystem.NOT_SPECIFIED;
				return fallback(self, m, args);
			}
		});
	}

	/** The output line: open, start and write work; what is written is timed and dropped. */
	private static final class SilentLine implements InvocationHandler
	{
		private AudioFormat format = new AudioFormat(44100, 16, 2, true, false);
		private int bufferSize;
		private boolean open, running;
		private long startNanos, bytesSinceStart;

		public Object invoke(Object self, Method m, Object[] args) throws InterruptedException
		{
			String name = m.getName();
			if (name.equals("open"))
			{
				if (args != null && args.length > 0) format = (AudioFormat) args[0];
				bufferSize = args != null && args.length > 1 ? ((Integer) args[1]).intValue() : bytesPerSecond() / 2;
				open = true;
			}
			else if (name.equals("start"))
			{
				running = true;
				startNanos = System.nanoTime();
				bytesSinceStart = 0;
			}
			else if (name.equals("stop") || name.equals("close"))
			{
				running = false;
				open = open && name.equals("stop");
			}
			else if (name.equals("write"))
			{
				int len = ((Integer) args[2]).intValue();
				bytesSinceStart += len;
				long due = startNanos + bytesSinceStart * 1000000000L / bytesPerSecond();
				long waitMillis = (due - System.nanoTime()) / 1000000L;
				// A stopped line returns from write at once, where a real SourceDataLine blocks
				// until the data fits. A running one sleeps until the bytes written would have
				// played: at 44100 Hz, 16-bit stereo, 176400 bytes take one second.
				if (running && waitMillis > 0) Thread.sleep(waitMillis);
				return Integer.valueOf(len);
			}
			else if (name.equals("getFormat")) return format;
			else if (name.equals("getBufferSize") || name.equals("available")) return Integer.valueOf(bufferSize);
			else if (name.equals("isOpen")) return Boolean.valueOf(open);
			else if (name.equals("isRunning") || name.equals("isActive")) return Boolean.valueOf(running);
			else if (name.equals("getLineInfo")) return LINE;
			return fallback(self, m, args);
		}

		private int bytesPerSecond()
		{
			return Math.max(1, format.getFrameSize() * (int) format.getFrameRate());
		}
	}

	private static Object proxy(Class type, InvocationHandler handler)
	{
		return Proxy.newProxyInstance(SilentMixerProvider.class.getClassLoader(), new Class[] { type }, handler);
	}

	/** What a method with nothing to do returns: no controls or lines, false, zero, or nothing. */
	private static Object fallback(Object self, Method m, Object[] args)
	{
		Class r = m.getReturnType();
		if (m.getName().equals("equals")) return Boolean.valueOf(self == args[0]);
		if (m.getName().equals("hashCode")) return Integer.valueOf(System.identityHashCode(self));
		if (m.getName().equals("toString")) return INFO.getName();
		if (r == Control[].class) return new Control[0];
		if (r == Line[].class) return new Line[0];
		if (r == Line.Info[].class) return new Line.Info[0];
		if (r == boolean.class) return Boolean.FALSE;
		if (r == int.class) return Integer.valueOf(0);
		if (r == long.class) return Long.valueOf(0);
		if (r == float.class) return Float.valueOf(0);
		return null;
	}
}
