package app.tasks.fragment

/**
 * Read-only shape. Every nested group (details, owner, billing, shipping, contact, summary) is
 * non-null. The scalars marked ? may be absent and need null checks.
 */
interface Profile {
    val balance: Double?
    val limit: Double?
    val code: String
    val rate: Double?
    val count: Int
    val maxItems: Int?
    val minItems: Int?
    val id: Int
    val name: String
    val status: Int
    val token: String
    val priority: Int?
    val settings: Settings2
    val isEnabled: Boolean?
    val weight: Double?
    val maxSize: Int?
    val minSize: Int?
    val items: List<Item>
    val details: Details
    val owner: Owner
    val billing: Billing
    val shipping: Shipping
    /**
     * contact is typed as Measure, which holds only a nullable balance.
     */
    val contact: Measure
    val summary: Summary

    interface Measure {
        val balance: Double?
    }

    interface Details {
        val description: String
    }

    interface Billing {
        val invoices: List<Invoice>

        interface Invoice {
            // Invoice.code is a Boolean, unlike the String code on Profile and the Int code on
            // Product2.
            val code: Boolean
        }
    }

    interface Shipping {
        val carrier: String
    }

    interface Owner {
        val address: Address
        val id: Int

        interface Address {
            val count: Int
        }
    }

    interface Summary {
        val total: Double?
    }

    interface Item {
        val product: Product2

        interface Product2 {
            val code: Int
            val label: String
            val id: Int
            val name: String
        }
    }

    interface Settings2 {
        val theme: Int
    }
}
