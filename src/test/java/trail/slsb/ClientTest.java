package trail.slsb;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;

import javax.ejb.embeddable.EJBContainer;

import org.jboss.tutorial.stateless.client.Client;
import org.junit.Test;

public class ClientTest {

	@Test
	public void clientPrintsResultsFromTheRemoteBean() throws Exception {
		EJBContainer container = EJBContainer.createEJBContainer(
				Collections.singletonMap("openejb.embedded.remotable", "true"));
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			Client.main(new String[0]);
		} finally {
			System.setOut(out);
			container.close();
		}
		String printed = captured.toString();
		assertTrue(printed, printed.contains("[Client] calculate(1,1,1,1) = 4.0"));
		assertTrue(printed, printed.contains("[Client] calculate(2,2,2,2) = 8.0"));
		assertTrue(printed, printed.contains("[Client] calculate(3,3,3,3) = 12.0"));
		assertTrue(printed, printed.matches("(?s).*\\[Client\\] getServerInfo = \\S+.*"));
	}

}
