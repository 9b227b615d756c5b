/*
 * Stateless bean that adds four numbers and describes its JVM and OS; each remote call passes
 * through the listed interceptor.
 */
package trail.slsb;

import javax.ejb.Stateless;
import javax.interceptor.Interceptors;

@Stateless(mappedName = "EJB3Trail/RemoteCalculator")
@Interceptors(AdministrationFacadeBeanInterceptor.class)
public class CalculatorBean implements RemoteCalculator {

	public double calculate(int a, int b, double c, double d) {
		// Ints widen to double, so 1,1,1,1 gives 4.0.
		return a + b + c + d;
	}

	public String getServerInfo() {
		return System.getProperty("java.vm.name") + " "
				+ System.getProperty("java.version") + " on "
				+ System.getProperty("os.name");
	}

}
