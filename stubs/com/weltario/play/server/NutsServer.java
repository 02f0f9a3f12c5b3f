package com.weltario.play.server;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.weltario.play.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

/**
 * STAND-IN for the SDK's game server, which can't be had here: a plain HTTP server on 127.0.0.1,
 * at the port of the string resource nuts_server_url. It keeps accounts, tickets, balances,
 * bindings and verified purchases in memory and answers JSON computed from each form request.
 * Accounts and products are added through its own calls.
 */
public class NutsServer {
	public boolean showFacebookLogin = true;
	public boolean showGoogleLogin = true;
	public final List<Component> components = new ArrayList<>();
	private final HttpServer server;
	private final Gson gson = new Gson();
	private final Map<String, Account> accounts = new HashMap<>();
	private final Map<String, Account> tickets = new HashMap<>();
	/** By "type:id" of a Facebook or Google id. */
	private final Map<String, Account> bindings = new HashMap<>();
	/** Coins per product. */
	private final Map<String, Integer> products = new HashMap<>();
	private final Set<String> verifiedTokens = new HashSet<>();
	private int nextUserid = 10001;

	public NutsServer(Context context) throws IOException {
		int port = URI.create(context.getString(R.string.nuts_server_url)).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
				Map<String, String> params = new HashMap<>();
				for (String pair : (scanner.hasNext() ? scanner.next() : "").split("&")) {
					int eq = pair.indexOf('=');
					if (eq > 0) {
						params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
					}
				}
				byte[] reply = gson.toJson(answer(exchange.getRequestURI().getPath().substring(1), params)).getBytes("UTF-8");
				exchange.sendResponseHeaders(200, reply.length);
				exchange.getResponseBody().write(reply);
				exchange.close();
			}
		});
		server.start();
		String[] names = {"bindEmail", "switchAccount", "giftCard", "recharge", "customerService", "bindFacebook",
				"bindGoogle", "bindAccount", "signOut"};
		for (int i = 0; i < names.length; i++) {
			components.add(new Component(i + 1, names[i]));
		}
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void addAccount(String name, String password, String userType, int balance) {
		Account account = new Account();
		account.userid = String.valueOf(nextUserid++);
		account.balance = balance;
		account.set(name, password, userType);
	}

	public synchronized void addProduct(String sku, int coins) {
		products.put(sku, coins);
	}

	private synchronized Map<String, Object> answer(String call, Map<String, String> params) {
		if (call.equals("config")) {
			Map<String, Object> data = new HashMap<>();
			data.put("showFacebookLogin", showFacebookLogin);
			data.put("showGoogleLogin", showGoogleLogin);
			data.put("userCenterComponentList", components);
			return reply(1, data);
		}
		if (call.equals("login")) {
			Account account = accounts.get(params.get("account"));
			if (account == null || !account.password.equals(params.get("password"))) {
				return reply(account == null ? -2 : -3, null);
			}
			account.ticket = UUID.randomUUID().toString();
			tickets.put(account.ticket, account);
			Map<String, Object> reply = reply(1, null);
			reply.put("userid", account.userid);
			reply.put("userType", account.userType);
			reply.put("ticket", account.ticket);
			return reply;
		}
		if (call.equals("pushLog") || call.equals("tracking")) {
			return reply(1, null);
		}
		Account account = tickets.get(params.get("ticket"));
		if (account == null) {
			return reply(-13, null);
		}
		if (call.equals("balance")) {
			return reply(1, account.balance);
		}
		if (call.equals("bindThird")) {
			String key = params.get("type") + ":" + params.get("id");
			if (bindings.containsKey(key) && bindings.get(key) != account) {
				return reply(-29, null);
			}
			bindings.put(key, account);
			return reply(1, null);
		}
		if (call.equals("bindEmail")) {
			account.email = params.get("email");
			return reply(1, null);
		}
		if (call.equals("bindAccount")) {
			if (accounts.containsKey(params.get("account"))) {
				return reply(-1, null);
			}
			accounts.remove(account.name);
			account.set(params.get("account"), params.get("password"), "NUTS_USER_NUTS");
			return reply(1, null);
		}
		if (call.equals("verify")) {
			JsonObject purchase = JsonParser.parseString(params.get("purchase")).getAsJsonObject();
			Integer coins = products.get(purchase.get("productId").getAsString());
			if (coins == null) {
				return reply(-26, null);
			}
			if (!verifiedTokens.add(purchase.get("purchaseToken").getAsString())) {
				return reply(-21, null);
			}
			account.balance += coins;
			return reply(1, account.balance);
		}
		return reply(-5, null);
	}

	private static Map<String, Object> reply(int code, Object data) {
		Map<String, Object> reply = new HashMap<>();
		reply.put("code", code);
		reply.put("data", data);
		return reply;
	}

	public static class Component {
		public final int typeCode;
		public final String name;
		public boolean show = true;

		Component(int typeCode, String name) {
			this.typeCode = typeCode;
			this.name = name;
		}
	}

	private class Account {
		String name;
		String password;
		String userType;
		String userid;
		String ticket;
		String email;
		int balance;

		void set(String name, String password, String userType) {
			this.name = name;
			this.password = password;
			this.userType = userType;
			accounts.put(name, this);
		}
	}
}
