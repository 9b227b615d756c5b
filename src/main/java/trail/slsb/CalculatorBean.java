package trail.slsb;

import javax.ejb.Stateless;

@Stateless(mappedName = "EJB3Trail/RemoteCalculator")
public class CalculatorBean implements RemoteCalculator {

	public double calculate(int a, int b, double c, double d) {
		return a + b + c + d;
	}

	public String getServerInfo() {
		return System.getProperty("java.vm.name") + " "
				+ System.getProperty("java.version") + " on "
				+ System.getProperty("os.name");
	}

}
