package com.eg;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Stand-in for the manager's com.eg.HelperThread: starts itself, tries a TCP connect to ip:port
 * within waitMs, then sets status (connected) and done.
 */
public class HelperThread extends Thread {

	public volatile boolean status = false;
	public volatile boolean done = false;
	private final String ip;
	private final String port;
	private final int waitMs;

	public HelperThread(String ip, String port, int waitMs) {
		this.ip = ip;
		this.port = port;
		this.waitMs = waitMs;
		setDaemon(true);
		start();
	}

	public void run() {
		try (Socket s = new Socket()) {
			s.connect(new InetSocketAddress(ip, Integer.parseInt(port.trim())), waitMs);
			status = true;
		} catch (Exception e) {
			status = false;
		}
		done = true;
	}
}
