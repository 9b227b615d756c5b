/*
 * Around-invoke interceptor that wraps each intercepted bean call with a "Before" and an "After"
 * line on standard output, giving the client address, target class, method name and arguments. The
 * after line adds the elapsed milliseconds and is printed in a finally block, so it appears even
 * when the call throws. The client address is taken from the current thread's name rather than
 * from the session context.
 */
package trail.slsb;

import javax.annotation.Resource;
import javax.ejb.SessionContext;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

public class AdministrationFacadeBeanInterceptor {

	@Resource
	private SessionContext ctx;

	@AroundInvoke
	public Object logMethodCall(InvocationContext ic) throws Exception {

		long startTime = System.currentTimeMillis();
		String remoteClient = getCurrentClientIpAddress();
		String className = ic.getTarget().getClass().getName();
		String methodName = ic.getMethod().getName();

		Object[] parameters = ic.getParameters();

		System.out.println("Before: "
				+ getLogString(null, className, methodName, remoteClient,
						parameters));

		try {
			// Proceeding runs the next interceptor or the bean method, and its result or exception
			// passes through unchanged.
			return ic.proceed();
		} catch (Exception ex) {
			throw ex;
		} finally {
			long endTime = System.currentTimeMillis();
			Long methodTime = endTime - startTime;
			System.out.println("After: "
					+ getLogString(methodTime, className, methodName,
							remoteClient, parameters));
		}
	}

	// The client address is read from the bracketed part of the worker thread's name.
	private String getCurrentClientIpAddress() {
		String currentThreadName = Thread.currentThread().getName();
		System.out.println("Threadname: " + currentThreadName);

		// Without a '[' followed later by ']', the whole thread name stands for the client.
		int begin = currentThreadName.indexOf('[') + 1;
		int end = currentThreadName.indexOf(']');
		if (begin == 0 || end < begin)
			return currentThreadName;

		// For a thread named "worker[abc]", begin is 7 and end is 10, giving "abc".
		return currentThreadName.substring(begin, end);
	}

	private String getLogString(Long methodTime, String className,
			String methodName, String remoteClient, Object[] parameters) {

		StringBuffer logString = new StringBuffer();
		logString.append(remoteClient + " [" + className + "] " + methodName
				+ "(");

		if (parameters != null)
			for (int i = 0; i < parameters.length; i++) {
				logString.append(parameters[i]);
				if (i < parameters.length - 1)
					logString.append(", ");
			}
		logString.append(")");

		if (methodTime != null)
			logString.append(" - " + methodTime + "ms");

		return logString.toString();

	}

}
