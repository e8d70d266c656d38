package com.mivefen.professions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

/**
 * Данные игрока по профессиям: XP, главная профессия, выбранные черты,
 * выученные узлы созвездий. На сервере лежит в player.persistentData (NBT)
 * под ключом KEY, на клиенте берётся из ClientData.
 *
 * Внутри: {main, xp:{prof:long}, traits:[], perks:[]}
 */
public final class ProfData {
    private ProfData() {}

    public static final String KEY = "professions_data";

    /** Уровни, на которых открываются слоты под черты (уровень ГЛАВНОЙ профессии). */
    public static final int[] SLOT_LEVELS = {5, 10, 20, 30, 40, 50};

    /** Цена смены главной профессии в уровнях опыта. */
    public static final int CHANGE_MAIN_COST = 20;

    /** Игроки, чьи данные изменились и ещё не отправлены клиенту. */
    public static final Set<UUID> DIRTY = ConcurrentHashMap.newKeySet();

    // ---------------- корень: сервер и клиент ----------------

    private static CompoundTag root(Player p) {
        // On the logical (client) side the data comes from ClientData, so changes made here on the
        // client only alter the local copy and are never saved to the player.
        if (p.m_9236_().f_46443_) return ClientData.get();

        CompoundTag pd = p.getPersistentData();
        // Type 10 is a compound tag; if the key is missing or holds another type, it is replaced
        // with an empty compound, so later reads never get a foreign type.
        if (!pd.m_128425_(KEY, 10)) pd.m_128365_(KEY, new CompoundTag());
        return pd.m_128469_(KEY);
    }

    // ---------------- XP и уровни ----------------

    public static long getXp(Player p, Profession prof) {
        // A missing "xp" compound or profession key reads as 0, so a profession never gained
        // counts as zero XP.
        return root(p).m_128469_("xp").m_128454_(prof.id);
    }

    public static int getLevel(Player p, Profession prof) {
        return Levels.levelFromXp(getXp(p, prof));
    }

    /**
     * Даёт XP профессии. Черта «Гений» умножает прибыль на 1.25.
     * XP ограничен Levels.maxXp(): сверх него больше не растёт.
     */
    public static void addXp(ServerPlayer sp, Profession prof, double base) {
        // Zero and negative gains are ignored, so XP never goes down through this method.
        if (base <= 0) return;

        double mult = hasTrait(sp, Trait.GENIUS) ? 1.25 : 1.0;
        // Any positive gain gives at least 1 XP: base 0.3 rounds to 0 but counts as 1; with
        // Genius, base 10 gives 12.5, rounded to 13.
        long gain = Math.max(1, Math.round(base * mult));

        CompoundTag r = root(sp);
        if (!r.m_128425_("xp", 10)) r.m_128365_("xp", new CompoundTag());
        CompoundTag xpTag = r.m_128469_("xp");

        long old = xpTag.m_128454_(prof.id);
        long max = Levels.maxXp();
        // At the cap, neither the write, the level-up message nor the DIRTY mark happens, so a
        // player at the limit causes no sync.
        if (old >= max) return;

        // Clamping to max keeps XP from going past the cap even on a large gain, and the level is
        // computed from the clamped value.
        long now = Math.min(max, old + gain);
        xpTag.m_128356_(prof.id, now);

        int oldLvl = Levels.levelFromXp(old);
        int newLvl = Levels.levelFromXp(now);
        // A jump across several levels at once gives one message with the final level and the
        // total points for the whole range.
        if (newLvl > oldLvl) {
            // Уровень вырос: сообщение с приростом очков и звук.
            sp.m_213846_(Tr.c("msg.professions.level_up",
                    prof.titleC(), newLvl, pointsNote(prof, oldLvl, newLvl)));
            sp.m_9236_().m_5594_(null, sp.m_20183_(), SoundEvents.f_12275_,
                    SoundSource.PLAYERS, 0.8f, 1.0f);
        }

        // The change is not sent immediately but marked for a deferred sync; other setters in this
        // class call sync directly.
        DIRTY.add(sp.m_20148_());
    }

    // ---------------- главная профессия ----------------

    public static Profession main(Player p) {
        // An unknown or empty id in NBT gives null, meaning "no main profession".
        return Profession.byId(root(p).m_128461_("main"));
    }

    public static int mainLevel(Player p) {
        Profession m = main(p);
        return m == null ? 0 : getLevel(p, m);
    }

    /** Сколько слотов под черты открыто по прогрессу главной профессии. */
    public static int totalSlots(Player p) {
        int lv = mainLevel(p);
        int s = 0;
        // SLOT_LEVELS is walked in full, so the result is the number of thresholds reached: level
        // 25 opens 3 slots (5, 10, 20).
        for (int t : SLOT_LEVELS) if (lv >= t) s++;
        return s;
    }

    /** Уровень следующего слота или -1, если всё открыто. */
    public static int nextSlotLevel(Player p) {
        int lv = mainLevel(p);
        // Relies on SLOT_LEVELS being sorted ascending: the first threshold above the current
        // level is the nearest one.
        for (int t : SLOT_LEVELS) if (lv < t) return t;
        return -1;
    }

    /** Если главной профессии нет, назначает случайную бесплатно. */
    public static void ensureMain(ServerPlayer sp) {
        CompoundTag r = root(sp);
        // A profession id that is unknown in NBT counts as absent and is overwritten with a random
        // one.
        if (Profession.byId(r.m_128461_("main")) != null) return;

        Profession[] all = Profession.values();
        Profession pick = all[sp.m_217043_().m_188503_(all.length)];
        r.m_128359_("main", pick.id);
        sp.m_213846_(Tr.c("msg.professions.default_main", pick.titleC(), CHANGE_MAIN_COST));
        DIRTY.add(sp.m_20148_());
    }

    /** Смена главной профессии за CHANGE_MAIN_COST уровней опыта. */
    public static boolean changeMain(ServerPlayer sp, Profession pr) {
        // Choosing the current profession again is a no-op and costs no levels.
        if (pr == null || pr == main(sp)) return false;
        if (sp.f_36078_ < CHANGE_MAIN_COST) {
            sp.m_213846_(Tr.c("msg.professions.need_levels", CHANGE_MAIN_COST));
            return false;
        }
        // Игровые уровни списываем жёстко, без возврата.
        sp.m_6749_(-CHANGE_MAIN_COST);
        root(sp).m_128359_("main", pr.id);
        sp.m_213846_(Tr.c("msg.professions.main_changed", pr.titleC()));
        sync(sp);
        return true;
    }

    // ---------------- черты ----------------

    public static List<String> ownedTraits(Player p) {
        // Type 8 is a string tag; entries of another type are skipped by the read.
        ListTag l = root(p).m_128437_("traits", 8);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < l.size(); i++) {
            String id = l.m_128778_(i);
            // Unknown ids and duplicates are dropped, and order is kept, because the position in
            // the list decides which trait falls into the open slots.
            if (Trait.byId(id) != null && !out.contains(id)) out.add(id);
        }
        return out;
    }

    /** Черта активна только в пределах открытых слотов. */
    public static boolean hasTrait(Player p, Trait t) {
        int idx = ownedTraits(p).indexOf(t.id);
        // Traits past the open slots are kept but inactive: with 2 slots the third owned trait
        // does not work.
        return idx >= 0 && idx < totalSlots(p);
    }

    public static boolean pickTrait(ServerPlayer sp, Trait t) {
        if (t == null) return false;
        List<String> owned = ownedTraits(sp);
        if (owned.contains(t.id)) return false;
        // Compares against the cleaned list, so invalid entries in NBT take no slot.
        if (owned.size() >= totalSlots(sp)) {
            sp.m_213846_(Tr.c("msg.professions.no_trait_slots"));
            return false;
        }

        // The list is rebuilt from the cleaned one, so unknown ids and duplicates vanish on save.
        ListTag now = new ListTag();
        for (String s : owned) now.add(StringTag.m_129297_(s));
        now.add(StringTag.m_129297_(t.id));
        root(sp).m_128365_("traits", now);
        sp.m_213846_(Tr.c("msg.professions.trait_picked", t.titleC()));
        sync(sp);
        return true;
    }

    // ---------------- перки (узлы созвездия) ----------------

    public static boolean hasPerk(Player p, String id) {
        ListTag l = root(p).m_128437_("perks", 8);
        // Unlike the traits, perk ids are not checked against PerkTree: any string in the list
        // counts.
        for (int i = 0; i < l.size(); i++) if (l.m_128778_(i).equals(id)) return true;
        return false;
    }

    /** Сколько узлов с префиксом данной ветки выучено. */
    public static int tiers(Player p, String prefix) {
        ListTag l = root(p).m_128437_("perks", 8);
        // The underscore is added to the prefix so the "mine" branch does not count nodes of the
        // "miner" branch.
        String pre = prefix + "_";
        int c = 0;
        // Counts entries, not unique ids: a duplicate in NBT would be counted twice.
        for (int i = 0; i < l.size(); i++) if (l.m_128778_(i).startsWith(pre)) c++;
        return c;
    }

    /** Значение по числу выученных узлов ветки: первое — за 1 узел и т.д.; 0, если узлов нет. */
    public static double byTier(Player p, String prefix, double... values) {
        int t = tiers(p, prefix);
        if (t <= 0) return 0;
        // Past the end of values the last element is used: with 5 nodes and 3 values the answer is
        // values[2]; an empty values array throws an exception when t > 0.
        return values[Math.min(t, values.length) - 1];
    }

    /** Сколько очков уже вложено в заданное созвездие (стоимость выученных узлов). */
    public static int spent(Player p, Profession pr) {
        int s = 0;
        for (List<PerkTree.Node> beam : PerkTree.beams(pr))
            for (PerkTree.Node n : beam) if (hasPerk(p, n.id())) s += n.cost();
        return s;
    }

    /**
     * Сколько очков положено на данном уровне: доля полной стоимости созвездия,
     * пропорциональная уровню из 50, с округлением вниз.
     */
    public static int allowance(Profession pr, int level) {
        // The level is clamped to 0..50, so levels above 50 give no extra points.
        int lvl = Math.max(0, Math.min(level, Levels.MAX_LEVEL));
        // Example: total cost 30, level 17: floor(30·17/50) = floor(10.2) = 10 points.
        return (int) Math.floor(PerkTree.totalCost(pr) * (double) lvl / Levels.MAX_LEVEL);
    }

    /** Свободные очки в созвездии = положенное по уровню минус вложенное в узлы. */
    public static int freePoints(Player p, Profession pr) {
        // Never negative, even if more has been spent than the current allowance permits.
        return Math.max(0, allowance(pr, getLevel(p, pr)) - spent(p, pr));
    }

    /** Хвостик к сообщению о levelup: «+N очков». Пусто, если очков не добавилось. */
    private static Component pointsNote(Profession pr, int oldLvl, int newLvl) {
        // Uses the same rounding as allowance, so the sum of the messages equals the total
        // allowance: cost 30, levels 1→2 give 0→1, i.e. +1.
        int d = allowance(pr, newLvl) - allowance(pr, oldLvl);
        return d > 0 ? Tr.c("msg.professions.points_note", d) : Component.m_237119_();
    }

    /**
     * Вкладывает очки в узел. Нужен выученный родитель (если он есть)
     * и достаточно свободных очков в созвездии.
     */
    public static boolean pickPerk(ServerPlayer sp, String id) {
        PerkTree.Node node = PerkTree.node(id);
        if (node == null || hasPerk(sp, id)) return false;

        String parent = PerkTree.parent(id);
        // A node without a parent is a branch root and can be learned freely; otherwise the parent
        // must already be learned.
        if (parent != null && !hasPerk(sp, parent)) return false;

        Profession pr = PerkTree.owner(id);
        // Points are checked only within the owning node's constellation: other professions'
        // points do not count here.
        if (pr == null || freePoints(sp, pr) < node.cost()) {
            sp.m_213846_(Tr.c("msg.professions.not_enough_points"));
            return false;
        }

        CompoundTag r = root(sp);
        ListTag now = new ListTag();
        ListTag old = r.m_128437_("perks", 8);
        // Copied into a new list instead of appending to the read one, so the write always goes
        // through a put under the "perks" key.
        for (int i = 0; i < old.size(); i++) now.add(StringTag.m_129297_(old.m_128778_(i)));
        now.add(StringTag.m_129297_(id));
        r.m_128365_("perks", now);
        sync(sp);
        return true;
    }

    /** Сброс созвездия стоит RESET_COST уровней опыта, списание без возврата. */
    public static final int RESET_COST = 5;

    public static boolean resetPerks(ServerPlayer sp, Profession pr) {
        if (pr == null) return false;
        // Only this profession's nodes are removed; the other constellations' perks are carried
        // over to the new list unchanged.
        Set<String> ids = PerkTree.ids(pr);

        ListTag old = root(sp).m_128437_("perks", 8);
        ListTag now = new ListTag();
        boolean any = false;
        for (int i = 0; i < old.size(); i++) {
            String s = old.m_128778_(i);
            if (ids.contains(s)) {
                any = true;
            } else {
                now.add(StringTag.m_129297_(s));
            }
        }
        // If the constellation has no learned nodes, nothing is charged and no levels are
        // deducted.
        if (!any) return false;

        if (sp.f_36078_ < RESET_COST) {
            sp.m_213846_(Tr.c("msg.professions.reset_need", RESET_COST));
            return false;
        }
        sp.m_6749_(-RESET_COST);

        // Очки не рассчитываем руками: в созвездии просто перестаёт быть узлов —
        // свободные очки = бюджет − вложено, пересчёт автоматический.
        root(sp).m_128365_("perks", now);
        sp.m_213846_(Tr.c("msg.professions.reset_done", pr.titleC()));
        sync(sp);
        return true;
    }

    // ---------------- скалярные данные ----------------

    /** Произвольное long-число игрока по ключу; def, если ключа нет. */
    public static long getLong(Player p, String key, long def) {
        CompoundTag r = root(p);
        // contains(key) matches a key of any type: an existing key of another type is read as a
        // long according to NBT rules.
        return r.m_128441_(key) ? r.m_128454_(key) : def;
    }

    public static void setLong(Player p, String key, long value) {
        // Writes to the same root as the profession data, so a key like "main", "xp" or "traits"
        // would overwrite it.
        root(p).m_128356_(key, value);
    }

    /**
     * Стереть все выбранные черты (чтобы выбрать заново). Перки созвездий
     * остаются — сбрасываются только выбранные черты под слоты.
     */
    public static boolean resetTraits(ServerPlayer sp) {
        if (ownedTraits(sp).isEmpty()) {
            sp.m_213846_(Tr.c("msg.professions.no_traits"));
            return false;
        }
        root(sp).m_128365_("traits", new ListTag());
        sp.m_213846_(Tr.c("msg.professions.traits_reset"));
        sync(sp);
        return true;
    }

    // ---------------- синхронизация ----------------

    public static void sync(ServerPlayer sp) {
        // Sends a copy of the whole root compound, so the client gets the entire state, not the
        // difference.
        Net.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp),
                new SyncPacket(root(sp).m_6426_()));
    }
}
