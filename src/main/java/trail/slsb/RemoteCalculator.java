/*
 * Remote contract that the calculator bean implements for outside clients.
 */
package trail.slsb;

import javax.ejb.Remote;

@Remote
public interface RemoteCalculator {

	public double calculate(int a, int b, double c, double d);

	public String getServerInfo();

}
