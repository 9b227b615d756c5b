/*
 * Runs the calculator in an embedded container opened once for the class, and checks what the
 * client program and the bean's interceptor print by capturing standard output. The second test
 * sets a worker-style thread name so that the interceptor logs a client address.
 */
package trail.slsb;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import javax.ejb.embeddable.EJBContainer;

import org.jboss.tutorial.stateless.client.Client;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class ClientTest {

	private static EJBContainer container;

	@BeforeClass
	public static void startContainer() {
		// Turns on remote access to the embedded beans, which the client program test depends on.
		container = EJBContainer.createEJBContainer(
				Collections.singletonMap("openejb.embedded.remotable", "true"));
	}

	@AfterClass
	public static void closeContainer() {
		container.close();
	}

	private static String printedBy(ThrowingRunnable run) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer before it is read.
		System.setOut(new PrintStream(captured, true));
		try {
			run.run();
		} finally {
			// The stream is restored in finally so a failing run cannot leave later output going
			// into the buffer.
			System.setOut(out);
		}
		return captured.toString();
	}

	@Test
	public void clientPrintsResultsFromTheRemoteBean() throws Throwable {
		String printed = printedBy(() -> Client.main(new String[0]));
		assertTrue(printed, printed.contains("[Client] calculate(1,1,1,1) = 4.0"));
		assertTrue(printed, printed.contains("[Client] calculate(2,2,2,2) = 8.0"));
		assertTrue(printed, printed.contains("[Client] calculate(3,3,3,3) = 12.0"));
		assertTrue(printed, printed.matches("(?s).*\\[Client\\] getServerInfo = \\S+.*"));
	}

	@Test
	public void interceptorLogsTheClientFromTheThreadName() throws Throwable {
		RemoteCalculator calculator = (RemoteCalculator) container.getContext()
				.lookup("java:global/calculator/CalculatorBean");
		Thread thread = Thread.currentThread();
		String name = thread.getName();
		// The expected log line below carries the address from this name, not from a real
		// connection.
		thread.setName("WorkerThread#0[127.0.0.1:4321]");
		String printed;
		try {
			printed = printedBy(() -> calculator.calculate(1, 2, 3d, 4d));
		} finally {
			thread.setName(name);
		}
		String logged = " 127.0.0.1:4321 [trail.slsb.CalculatorBean] calculate(1, 2, 3.0, 4.0)";
		assertTrue(printed, printed.contains("Before:" + logged + "\n"));
		// The After line must also end with an elapsed time in milliseconds.
		assertTrue(printed, printed.matches("(?s).*After:\\Q" + logged + "\\E - \\d+ms\n.*"));
	}

}
