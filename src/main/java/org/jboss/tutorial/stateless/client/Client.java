/*
 * Command-line client that looks up a remote calculator bean through JNDI under a fixed name,
 * prints three calculate results with equal arguments, then prints the server info.
 */
package org.jboss.tutorial.stateless.client;

import javax.naming.InitialContext;

import trail.slsb.RemoteCalculator;

public class Client {

	public static void main(String[] args) throws Exception {
		RemoteCalculator calculator = null;
		
		InitialContext ctx = new InitialContext();
		
		
		System.out.println("Obtaining a reference to a remote CalculatorBean EJB");
		// The cast throws ClassCastException if the bound object is not a RemoteCalculator.
		calculator = (RemoteCalculator) ctx.lookup("EJB3Trail/RemoteCalculator");
		
		if (calculator != null) {
			System.out.println("[Client] calculate(1,1,1,1) = " +
					calculator.calculate(1, 1, 1d, 1d));
			System.out.println("[Client] calculate(2,2,2,2) = " +
					calculator.calculate(2, 2, 2d, 2d));
			System.out.println("[Client] calculate(3,3,3,3) = " +
					calculator.calculate(3, 3, 3d, 3d));
			
			System.out.println("[Client] getServerInfo = "+ calculator.getServerInfo());
			
		}
	}

}
