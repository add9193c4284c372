package device.ussd;

// Stands in for the carrier's USSD service behind TelephonyManager.sendUssdRequest, which Robolectric does not
// answer. The app sends a code such as "*804#" or "*805*1#" (ussd/UssdService.kt,
// adapters/UssdSilentModeExecutorAdapter.kt) and waits for TelephonyManager.UssdResponseCallback on the given
// Handler. This shadow walks the code through a small carrier menu table: the first number picks a service,
// each further number an entry of that service's menu; the node reached answers with its text (the balance is
// read from the line's account at the time of the request). A code that leads nowhere fails with
// USSD_RETURN_FAILURE, as a network that does not know the code does. Voucher recharge: "*705*<voucher number>#"
// credits the line with the voucher's value once (vouchers are loaded with addVoucher); an unknown or used number
// is answered with the carrier's refusal text. Airtime transfer: "*806*<number>*<amount>#" moves the amount from the
// line's balance (refused when the balance does not cover it). Call me back: "*807*<number>#" sends the number a
// request to call this line back (the requests sent are listed by getCallMeBackRequests). Packages: "*999#" buys
// the one-birr voice package with the line's balance, "*999*<number>#" buys it for the number (a gift). Credit: "*810*1*amount#" lends airtime, "*810*9*5*1#" answers
// the eligibility, "*810*9*5*2#" the line's debt (setDebt). Bank: "*847*<pin>#" answers the balance of the line's bank
// account (setBankAccount) when the PIN is its PIN, "*847*<pin>*<account number>#" the owner of a bank account
// (addBankAccount), "*847*<pin>*<account number>*<amount>#" sends the amount from the line's bank account to it (refused
// when its balance does not cover it); "*847*<pin>*5*<bill number>*<amount>#" pays the bill from it (refused alike);
// "*848*<pin>*<number>*<amount>#" buys the number airtime with the line's bank account. Own number: "*808#"
// answers the line's phone number (setPhoneNumber). holdAnswers() keeps the answers back until releaseAnswers(), as a slow
// network does. Register it with
// @Config(shadows = ShadowCarrierUssd.class).

import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTelephonyManager;

@Implements(value = TelephonyManager.class, minSdk = Build.VERSION_CODES.O)
public class ShadowCarrierUssd extends ShadowTelephonyManager {

    /** One place of the carrier's menu: the text it answers with, and the entries under it by number. */
    public static final class Node {
        final Supplier<String> text;
        final Map<String, Node> entries = new LinkedHashMap<>();
        /** The node for a number that is not a listed entry (a typed-in number such as a voucher's), or null. */
        Function<String, Node> typedEntry;

        Node(Supplier<String> text) {
            this.text = text;
        }

        Node entry(String number, Node node) {
            entries.put(number, node);
            return this;
        }
    }

    /** The account of the line: the balance the carrier reports, in Birr. */
    private static double balance = 0.0;
    /** What the line owes for the credit it took, in Birr. */
    private static double debt = 0.0;
    /** The line's own bank account: its PIN (null: none) and its balance, in Birr. */
    private static String bankPin = null;
    private static double bankBalance = 0.0;
    /** The bank's accounts that money can be sent to: number -> owner's name. */
    private static final Map<String, String> bankAccounts = new LinkedHashMap<>();
    /** Answers held back while the network is slow (holdAnswers). */
    private static final List<Runnable> held = new ArrayList<>();
    private static boolean holding = false;
    /** Every code the app sent, in order. */
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private static final Map<String, Node> services = new LinkedHashMap<>();
    /** Unused recharge vouchers of the carrier: number -> value in Birr. */
    private static final Map<String, Double> vouchers = new LinkedHashMap<>();
    /** The line's own phone number, as the carrier knows it (null: not known). */
    private static String phoneNumber = null;
    /** The numbers that were sent a call-me-back request, in order. */
    private static final List<String> callMeBackRequests = Collections.synchronizedList(new ArrayList<>());

    static {
        reset();
    }

    /** Back to a fresh line: zero balance, no requests, the default menus. */
    public static void reset() {
        balance = 0.0;
        requests.clear();
        synchronized (held) {
            holding = false;
            held.clear();
        }
        services.clear();
        services.put("804", new Node(() -> String.format(Locale.US, "Your balance is %.2f Birr", balance)));
        Node packages = new Node(() -> "1. Balance\n2. Data bundle")
            .entry("1", new Node(() -> String.format(Locale.US, "Your balance is %.2f Birr", balance)))
            .entry("2", new Node(() -> "You have no active data bundle"));
        services.put("805", packages);
        vouchers.clear();
        Node recharge = new Node(() -> "Dial *705*voucher number# to recharge");
        recharge.typedEntry = number -> new Node(() -> redeem(number));
        services.put("705", recharge);
        Node transfer = new Node(() -> "Dial *806*phone number*amount# to send airtime");
        transfer.typedEntry = number -> {
            Node toNumber = new Node(() -> "Enter the amount to send to " + number);
            toNumber.typedEntry = amount -> new Node(() -> send(number, amount));
            return toNumber;
        };
        services.put("806", transfer);
        callMeBackRequests.clear();
        Node callMeBack = new Node(() -> "Dial *807*phone number# to ask for a call back");
        callMeBack.typedEntry = number -> new Node(() -> callMeBack(number));
        services.put("807", callMeBack);
        // Packages: "*999#" buys the one-birr voice package (4 minutes) with the line's balance; "*999*<number>#" buys
        // it for that number, as a gift.
        Node voicePackage = new Node(() -> buyPackage("4 minutes of voice", 1.0));
        voicePackage.typedEntry = number -> new Node(() -> buyPackage("4 minutes of voice for " + number, 1.0));
        services.put("999", voicePackage);
        // Credit: "*810*9*5*1#" tells whether the line may take an airtime credit, "*810*9*5*2#" what it owes.
        debt = 0.0;
        // "*810*1*amount#" lends the line that many Birr of airtime; it owes the amount and a 10% fee.
        Node airtimeCredit = new Node(() -> "Dial *810*1*amount# for an airtime credit");
        airtimeCredit.typedEntry = amount -> new Node(() -> lend(amount));
        services.put("810", new Node(() -> "1. Airtime credit\n2. Voice credit\n3. Data credit")
            .entry("1", airtimeCredit)
            .entry("9", new Node(() -> "5. My credit").entry("5", new Node(() -> "1. Eligibility\n2. Debt")
                .entry("1", new Node(() -> "You are eligible for a credit of up to 100 Birr"))
                .entry("2", new Node(() -> String.format(Locale.US, "Your outstanding credit is %.2f Birr", debt))))));
        bankPin = null;
        bankBalance = 0.0;
        bankAccounts.clear();
        Node bank = new Node(() -> "Dial *847*PIN*account number*amount# to send money");
        bank.typedEntry = pin -> {
            Node withPin = new Node(() -> bankBalance(pin));
            withPin.typedEntry = account -> {
                Node toAccount = new Node(() -> bankOwner(pin, account));
                toAccount.typedEntry = amount -> new Node(() -> bankSend(pin, account, amount));
                return toAccount;
            };
            Node bill = new Node(() -> "Enter the bill number");
            bill.typedEntry = number -> {
                Node toBill = new Node(() -> "Enter the amount to pay for bill " + number);
                toBill.typedEntry = amount -> new Node(() -> bankPayBill(pin, number, amount));
                return toBill;
            };
            return withPin.entry("5", bill);
        };
        services.put("847", bank);
        Node airtime = new Node(() -> "Dial *848*PIN*phone number*amount# to buy airtime");
        airtime.typedEntry = pin -> {
            Node withPin = new Node(() -> "Enter the phone number");
            withPin.typedEntry = number -> {
                Node toNumber = new Node(() -> "Enter the amount of airtime for " + number);
                toNumber.typedEntry = amount -> new Node(() -> bankAirtime(pin, number, amount));
                return toNumber;
            };
            return withPin;
        };
        services.put("848", airtime);
        // Own number: "*808#" tells the line its phone number (setPhoneNumber).
        phoneNumber = null;
        services.put("808", new Node(() -> phoneNumber == null ? "Your number is not known" : "Your number is " + phoneNumber));
    }

    /** The balance of the line's bank account, asked with its PIN. */
    private static synchronized String bankBalance(String pin) {
        if (bankPin == null || !bankPin.equals(pin)) {
            return "Wrong PIN";
        }
        return String.format(Locale.US, "Your balance is %.2f ETB", bankBalance);
    }

    /** Airtime bought for the number with the line's bank account, when its balance covers it. */
    private static synchronized String bankAirtime(String pin, String number, String amount) {
        String balanceNow = bankBalance(pin);
        String refused = balanceNow.startsWith("Your balance") ? bankDebit(amount) : balanceNow;
        return refused != null ? refused : String.format(Locale.US,
            "You have bought %.2f Birr of airtime for %s. Your balance is %.2f ETB", Double.parseDouble(amount), number, bankBalance);
    }

    /** A bill paid from the line's bank account, when its balance covers it. */
    private static synchronized String bankPayBill(String pin, String bill, String amount) {
        String balanceNow = bankBalance(pin);
        String refused = balanceNow.startsWith("Your balance") ? bankDebit(amount) : balanceNow;
        return refused != null ? refused : String.format(Locale.US,
            "You have paid %.2f ETB for bill %s. Your balance is %.2f ETB", Double.parseDouble(amount), bill, bankBalance);
    }

    /** The owner of the bank account, asked with the line's bank PIN. */
    private static synchronized String bankOwner(String pin, String account) {
        String balanceNow = bankBalance(pin);
        if (!balanceNow.startsWith("Your balance")) {
            return balanceNow;
        }
        String owner = bankAccounts.get(account);
        return owner == null ? "Account not found" : "Send to " + owner;
    }

    /** Bank transfer: moves the amount from the line's bank account to the account, when its balance covers it. */
    private static synchronized String bankSend(String pin, String account, String amount) {
        String owner = bankOwner(pin, account);
        String refused = owner.startsWith("Send to ") ? bankDebit(amount) : owner;
        return refused != null ? refused : String.format(Locale.US, "You have sent %.2f ETB to %s. Your balance is %.2f ETB",
            Double.parseDouble(amount), bankAccounts.get(account), bankBalance);
    }

    /** Takes the amount from the line's bank account when its balance covers it: null, else the bank's refusal. */
    private static String bankDebit(String amount) {
        double birr;
        try {
            birr = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return "Invalid amount";
        }
        if (birr <= 0) {
            return "Invalid amount";
        }
        if (birr > bankBalance) {
            return "Insufficient balance";
        }
        bankBalance -= birr;
        return null;
    }

    /** The line's own bank account: the PIN it is reached with and its balance in Birr. */
    public static void setBankAccount(String pin, double birr) {
        bankPin = pin;
        bankBalance = birr;
    }

    public static double getBankBalance() {
        return bankBalance;
    }

    /** An account of the bank that money can be sent to, and its owner's name. */
    public static void addBankAccount(String number, String owner) {
        bankAccounts.put(number, owner);
    }

    /** An airtime credit: the line gets the amount and owes it with the fee. */
    private static synchronized String lend(String amount) {
        double birr;
        try {
            birr = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return "Invalid amount";
        }
        balance += birr;
        debt += birr * 1.1;
        return String.format(Locale.US, "You have received a credit of %.2f Birr. You owe %.2f Birr", birr, debt);
    }

    /** A package bought with the line's balance, when the balance covers its price. */
    private static synchronized String buyPackage(String name, double price) {
        if (price > balance) {
            return "Your balance is not enough to buy " + name;
        }
        balance -= price;
        return String.format(Locale.US, "You have bought %s. Your balance is %.2f Birr", name, balance);
    }

    /** Airtime transfer: moves the amount from the line's balance to the number, when the balance covers it. */
    private static synchronized String send(String number, String amount) {
        double birr;
        try {
            birr = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return "Invalid amount";
        }
        if (birr <= 0) {
            return "Invalid amount";
        }
        if (birr > balance) {
            return "Your balance is not enough to send " + String.format(Locale.US, "%.2f", birr) + " Birr";
        }
        balance -= birr;
        return String.format(Locale.US, "You have sent %.2f Birr to %s. Your balance is %.2f Birr", birr, number, balance);
    }

    /** Call me back: the number is sent the request, and the line is told so. */
    private static synchronized String callMeBack(String number) {
        callMeBackRequests.add(number);
        return "Dear customer,your operation is successful. Thank you.";
    }

    public static List<String> getCallMeBackRequests() {
        return new ArrayList<>(callMeBackRequests);
    }

    /** A recharge voucher that the carrier sold: its number and its value in Birr. */
    public static void addVoucher(String number, double birr) {
        vouchers.put(number, birr);
    }

    /** Credits the line with the voucher once; the voucher is used up. */
    private static synchronized String redeem(String number) {
        Double value = vouchers.remove(number);
        if (value == null) {
            return "Invalid voucher number or the voucher is already used";
        }
        balance += value;
        return String.format(Locale.US, "You have recharged %.2f Birr. Your balance is %.2f Birr", value, balance);
    }

    public static void setDebt(double birr) {
        debt = birr;
    }

    public static void setBalance(double birr) {
        balance = birr;
    }

    /** The line's own phone number that "*808#" answers with. */
    public static void setPhoneNumber(String number) {
        phoneNumber = number;
    }

    public static List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    @RealObject private TelephonyManager realTelephonyManager;

    @Implementation
    protected void sendUssdRequest(String ussdRequest, TelephonyManager.UssdResponseCallback callback, Handler handler) {
        requests.add(ussdRequest);
        String answer = answer(ussdRequest);
        TelephonyManager manager = realTelephonyManager;
        Runnable reply = () -> handler.post(() -> {
            if (answer == null) {
                callback.onReceiveUssdResponseFailed(manager, ussdRequest, TelephonyManager.USSD_RETURN_FAILURE);
            } else {
                callback.onReceiveUssdResponse(manager, ussdRequest, answer);
            }
        });
        synchronized (held) {
            if (holding) {
                held.add(reply);
                return;
            }
        }
        reply.run();
    }

    /** A slow network: the answers wait from here until releaseAnswers(). */
    public static void holdAnswers() {
        synchronized (held) {
            holding = true;
        }
    }

    public static void releaseAnswers() {
        synchronized (held) {
            holding = false;
            held.forEach(Runnable::run);
            held.clear();
        }
    }

    /** The text of the node that the code reaches, or null when it reaches none. */
    static String answer(String code) {
        if (code == null || !code.startsWith("*") || !code.endsWith("#") || code.length() < 3) {
            return null;
        }
        String[] numbers = code.substring(1, code.length() - 1).split("\\*");
        Node node = services.get(numbers[0]);
        for (int i = 1; node != null && i < numbers.length; i++) {
            Node next = node.entries.get(numbers[i]);
            if (next == null && node.typedEntry != null && !numbers[i].isEmpty()) {
                next = node.typedEntry.apply(numbers[i]);
            }
            node = next;
        }
        return node == null ? null : node.text.get();
    }
}
