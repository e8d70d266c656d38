/*
 * Holds a fixed catalogue of perks for each Profession, grouped into beams: ordered chains where
 * every node after the first depends on the node just before it. The static block builds all of it
 * once, when the class loads, by passing groups of nodes to tree. tree fills four maps keyed by
 * perk id or profession: each profession's beam lists, id to node, id to owning profession, and id
 * to parent id. No method outside the static block writes these maps. The public methods only read
 * them: beams walks a profession's chains, node, owner and parent look up one id, and ids and
 * totalCost fold over every node of a profession.
 */
package com.mivefen.professions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;

/*
 * Дерево перков профессий.
 *
 * Каждая профессия делится на несколько лучей. Луч — цепочка узлов, где каждый узел
 * зависит от предыдущего в том же луче; первый узел луча не имеет предка.
 *
 * Структура:
 *   Profession → List<луч> → List<Node> (по порядку parent→child)
 */
public final class PerkTree {

    /**
     * One perk in a beam. The id is the key shared by all the lookup maps. cost is a plain int
     * that totalCost adds up across a profession.
     */
    public record Node(String id, String name, String desc, int cost) {
        /**
         * The key is built from id alone, so the name field of the record plays no part here. For
         * id lj_speed_1 the key is perk.professions.lj_speed_1.name.
         */
        public Component nameC() { return Component.m_237115_("perk.professions." + id + ".name"); }
        /**
         * Follows the same pattern as nameC with a .desc suffix, so the desc field is likewise not
         * consulted.
         */
        public Component descC() { return Component.m_237115_("perk.professions." + id + ".desc"); }
    }

    /*
     * Профессия → её лучи. Один луч = List<Node> строго в порядке parent→child.
     */
    private static final Map<Profession, List<List<Node>>> TREES = new EnumMap<>(Profession.class);
    /** id → Node. */
    private static final Map<String, Node> BY_ID = new HashMap<>();
    /**
     * Maps a perk id to the profession whose tree call registered it. These field initializers
     * come before the static block in the source, so all four maps exist before the first tree
     * call uses them.
     */
    private static final Map<String, Profession> OWNER = new HashMap<>();
    /**
     * Holds a null value for the first node of each beam. HashMap accepts null values, so root ids
     * are stored as keys with null rather than left out.
     */
    private static final Map<String, String> PARENT = new HashMap<>();

    static {
        /* ═══════════════════════ Лесоруб ═══════════════════════ */
        tree(Profession.LUMBERJACK,
            // луч скорости рубки: I → II → III
            beam(
                n("lj_speed_1", "Быстрый топор I", "Рубка брёвен быстрее на 15%.", 2),
                n("lj_speed_2", "Быстрый топор II", "Рубка брёвен быстрее на 30% (всего).", 3),
                n("lj_speed_3", "Быстрый топор III", "Рубка брёвен быстрее на 50% (всего).", 4)),
            // луч дропа: двойные брёвна, листва, палки
            beam(
                n("lj_double_1", "Двойные брёвна I", "15% шанс удвоить дроп брёвен.", 2),
                n("lj_double_2", "Двойные брёвна II", "30% шанс удвоить дроп брёвен.", 3),
                n("lj_sticks", "Щедрая листва", "40% шанс получить 1-2 палки при ломании листвы.", 3)),
            // луч боя/выносливости: урон топором, голод
            beam(
                n("lj_axe", "Рубака", "+20% урона топором.", 3),
                n("lj_tireless", "Неутомимый", "Ломание брёвен не тратит голод.", 3)));

        /* ═══════════════════════ Шахтёр ═══════════════════════ */
        tree(Profession.MINER,
            beam(
                n("mn_speed_1", "Быстрые руки I", "Добыча камня и руды быстрее на 15%.", 2),
                n("mn_speed_2", "Быстрые руки II", "Добыча быстрее на 30% (всего).", 3),
                n("mn_speed_3", "Быстрые руки III", "Добыча быстрее на 50% (всего).", 4),
                n("mn_tireless", "Неутомимый", "Добыча камня и руды не тратит голод.", 3)),
            beam(
                n("mn_double_1", "Двойная руда I", "20% шанс удвоить дроп руды.", 2),
                n("mn_double_2", "Двойная руда II", "40% шанс удвоить дроп руды.", 3),
                n("mn_smelt_1", "Плавильщик I", "15% шанс, что руда выпадет уже выплавленной.", 3),
                n("mn_smelt_2", "Плавильщик II", "35% шанс, что руда выпадет уже выплавленной.", 4)),
            beam(
                n("mn_dark", "Тёмные шахты", "Под землёй видишь в темноте.", 3),
                n("mn_xp", "Щедрые недра", "Руда даёт дополнительный опыт.", 3)));

        /* ═══════════════════════ Воин ═══════════════════════ */
        tree(Profession.WARRIOR,
            beam(
                n("wr_power_1", "Сила удара I", "+10% урона в ближнем бою.", 2),
                n("wr_power_2", "Сила удара II", "+20% урона в ближнем бою (всего).", 3),
                n("wr_power_3", "Сила удара III", "+30% урона в ближнем бою (всего).", 4),
                n("wr_crit_1", "Критический удар I", "10% шанс нанести на 50% больше урона.", 3),
                n("wr_crit_2", "Критический удар II", "20% шанс нанести на 50% больше урона.", 4)),
            beam(
                n("wr_guard_1", "Закалка I", "-6% урона от врагов.", 2),
                n("wr_guard_2", "Закалка II", "-12% урона от врагов (всего).", 3),
                n("wr_guard_3", "Закалка III", "-18% урона от врагов (всего).", 4),
                n("wr_unbend", "Несгибаемый", "Сильное сопротивление отбрасыванию.", 3)),
            beam(
                n("wr_counter", "Контрудар", "После полученного удара твоя следующая атака в течение 3 секунд наносит +30% урона.", 3),
                n("wr_loot_1", "Трофейщик I", "Как зачарование Добыча I: больше лута с мобов.", 3),
                n("wr_loot_2", "Трофейщик II", "Как зачарование Добыча II.", 4)));

        /* ═══════════════════════ Лучник ═══════════════════════ */
        tree(Profession.ARCHER,
            beam(
                n("ar_power_1", "Меткий выстрел I", "+10% урона стрел.", 2),
                n("ar_power_2", "Меткий выстрел II", "+20% урона стрел (всего).", 3),
                n("ar_power_3", "Меткий выстрел III", "+30% урона стрел (всего).", 4),
                n("ar_head", "Выстрел в голову", "Попадание в голову наносит на 50% больше урона.", 5)),
            beam(
                n("ar_save_1", "Экономный I", "20% шанс не потратить стрелу из лука.", 2),
                n("ar_save_2", "Экономный II", "40% шанс не потратить стрелу из лука.", 3)),
            beam(
                n("ar_speed_1", "Дальний прицел I", "Стрелы летят на 10% быстрее.", 2),
                n("ar_speed_2", "Дальний прицел II", "Стрелы летят на 20% быстрее.", 3)));

        /* ═══════════════════════ Торговец ═══════════════════════ */
        tree(Profession.TRADER,
            // луч сделок: шанс вернуть изумруд после сделки
            beam(
                n("td_deal_1", "Выгодная сделка I", "20% шанс получить изумруд обратно после сделки.", 2),
                n("td_deal_2", "Выгодная сделка II", "35% шанс получить изумруд обратно.", 3),
                n("td_deal_3", "Выгодная сделка III", "50% шанс получить изумруд обратно.", 4)),
            // луч дружбы: скидка у жителей
            beam(
                n("td_friend_1", "Дружба с жителями I", "Постоянная скидка у жителей около 30%.", 3),
                n("td_friend_2", "Дружба с жителями II", "Скидка около 36%.", 4),
                n("td_friend_3", "Дружба с жителями III", "Скидка около 43%.", 5)),
            beam(
                n("td_nose", "Нюх на выгоду", "Каждая сделка даёт +4 опыта.", 3)));

        /* ═══════════════════════ Путешественник ═══════════════════════ */
        tree(Profession.TRAVELER,
            beam(
                n("tr_speed_1", "Лёгкие ноги I", "+5% к скорости.", 2),
                n("tr_speed_2", "Лёгкие ноги II", "+10% к скорости (всего).", 3),
                n("tr_speed_3", "Лёгкие ноги III", "+15% к скорости (всего).", 4),
                n("tr_stamina", "Выносливость", "Бег тратит на треть меньше голода.", 3)),
            beam(
                n("tr_jump_1", "Прыгучесть I", "Прыжок немного выше.", 2),
                n("tr_jump_2", "Прыгучесть II", "Прыжок ещё выше.", 3),
                n("tr_land_1", "Мягкое приземление I", "Урон от падения меньше на 2 блока.", 2),
                n("tr_land_2", "Мягкое приземление II", "Меньше на 4 блока (всего).", 3),
                n("tr_land_3", "Мягкое приземление III", "Меньше на 6 блоков (всего).", 4)),
            beam(
                n("tr_swim", "Пловец", "Плаваешь на 25% быстрее.", 3)));

        /* ═══════════════════════ Фермер ═══════════════════════ */
        tree(Profession.FARMER,
            beam(
                n("fm_double_1", "Двойной урожай I", "20% шанс удвоить урожай при сборе.", 2),
                n("fm_double_2", "Двойной урожай II", "35% шанс удвоить урожай.", 3),
                n("fm_double_3", "Двойной урожай III", "50% шанс удвоить урожай.", 4)),
            beam(
                n("fm_food_1", "Сытная еда I", "Каждая съеденная еда восстанавливает на 1 голод больше.", 2),
                n("fm_food_2", "Сытная еда II", "На 2 голода больше.", 3),
                n("fm_food_3", "Сытная еда III", "На 3 голода больше.", 4),
                n("fm_meal", "Вкусный обед", "После еды 5 секунд регенерации.", 3)),
            beam(
                n("fm_twin_1", "Двойня I", "25% шанс двойного потомства у скота.", 3),
                n("fm_twin_2", "Двойня II", "50% шанс двойного потомства у скота.", 4)));

        /* ═══════════════════════ Ремесленник ═══════════════════════ */
        tree(Profession.CRAFTER,
            beam(
                n("cr_double_1", "Двойной крафт I", "15% шанс получить результат крафта вдвое (не работает для слитков, блоков и самоцветов).", 2),
                n("cr_double_2", "Двойной крафт II", "30% шанс.", 3),
                n("cr_double_3", "Двойной крафт III", "45% шанс.", 4)),
            beam(
                n("cr_save_1", "Экономия I", "20% шанс вернуть один ингредиент при крафте.", 2),
                n("cr_save_2", "Экономия II", "40% шанс вернуть один ингредиент.", 3)),
            beam(
                n("cr_inspire", "Вдохновение", "30% шанс получить немного опыта за крафт.", 3)));

        /* ═══════════════════════ Кузнец ═══════════════════════ */
        tree(Profession.SMITH,
            beam(
                n("sm_ingot_1", "Лишний слиток I", "15% шанс получить лишний предмет из печи.", 2),
                n("sm_ingot_2", "Лишний слиток II", "30% шанс.", 3),
                n("sm_ingot_3", "Лишний слиток III", "45% шанс.", 4)),
            beam(
                n("sm_thrift_1", "Бережливость I", "15% шанс не потратить прочность инструмента или оружия.", 2),
                n("sm_thrift_2", "Бережливость II", "30% шанс.", 3),
                n("sm_thrift_3", "Бережливость III", "45% шанс.", 4)),
            beam(
                n("sm_anvil", "Крепкая наковальня", "Наковальня не ломается.", 3),
                n("sm_body_1", "Закалка тела I", "+1 к броне.", 3),
                n("sm_body_2", "Закалка тела II", "+2 к броне (всего).", 4),
                n("sm_body_3", "Закалка тела III", "+3 к броне (всего).", 5)));

        /* ═══════════════════════ Маг ═══════════════════════ */
        tree(Profession.MAGE,
            beam(
                n("mg_essence_1", "Эссенция I", "+15% опыта с шариков опыта.", 2),
                n("mg_essence_2", "Эссенция II", "+30% опыта (всего).", 3),
                n("mg_essence_3", "Эссенция III", "+50% опыта (всего).", 4)),
            beam(
                n("mg_resist_1", "Магическая стойкость I", "-15% магического урона.", 2),
                n("mg_resist_2", "Магическая стойкость II", "-30% магического урона (всего).", 3),
                n("mg_resist_3", "Магическая стойкость III", "-50% магического урона (всего).", 4)),
            beam(
                n("mg_shield_1", "Магический щит I", "Через 10 секунд без урона появляется щит на 2 HP.", 3),
                n("mg_shield_2", "Магический щит II", "Щит на 4 HP.", 4),
                n("mg_shield_3", "Магический щит III", "Щит на 6 HP.", 5)));

        /* ═══════════════════════ Алхимик ═══════════════════════ */
        tree(Profession.ALCHEMIST,
            beam(
                n("al_double_1", "Двойной настой I", "15% шанс получить зелье вдвое при взятии из варочной стойки.", 2),
                n("al_double_2", "Двойной настой II", "30% шанс.", 3),
                n("al_double_3", "Двойной настой III", "45% шанс.", 4)),
            beam(
                n("al_long_1", "Долгий эффект I", "Выпитые зелья действуют на 20% дольше.", 2),
                n("al_long_2", "Долгий эффект II", "На 40% дольше.", 3),
                n("al_long_3", "Долгий эффект III", "На 60% дольше.", 4)),
            beam(
                n("al_antidote", "Противоядие", "Иммунитет к яду и тошноте.", 3)));

        /* ═══════════════════════ Рыбак ═══════════════════════ */
        tree(Profession.FISHER,
            beam(
                n("fs_luck_1", "Удача рыбака I", "+1 к удаче (лучше улов и лут).", 2),
                n("fs_luck_2", "Удача рыбака II", "+2 к удаче (всего).", 3),
                n("fs_luck_3", "Удача рыбака III", "+3 к удаче (всего).", 4)),
            beam(
                n("fs_double_1", "Двойной улов I", "20% шанс получить улов вдвое.", 2),
                n("fs_double_2", "Двойной улов II", "40% шанс получить улов вдвое.", 3)),
            beam(
                n("fs_wolf", "Морской волк", "Плаваешь на 30% быстрее.", 3),
                n("fs_xp", "Опытный рыбак", "Каждый улов даёт +3 опыта.", 3)));
    }

    /**
     * There are no instances, so everything is reached through the static members.
     */
    private PerkTree() {}

    /**
     * Short factory so the static block's perk lists stay compact. It passes all four fields
     * straight into the record.
     */
    private static Node n(String id, String name, String desc, int cost) {
        // Argument order is id, name, desc, cost, matching the record components.
        return new Node(id, name, desc, cost);
    }

    // varargs-helper, чтобы деревья читались как блоки лучей
    private static Node[] beam(Node... nodes) { return nodes; }

    // Регистрирует узлы профессии; предок узла — предыдущий узел в том же луче
    private static void tree(Profession p, Node[]... beams) {
        // Collects this profession's beams in the same order as the varargs arguments, so beams(p)
        // returns chains in the order the static block lists them.
        List<List<Node>> list = new ArrayList<>();
        // Each array is one beam as written in the static block, with the parent node before its
        // child.
        for (Node[] b : beams) {
            // prev is reset for every beam, so the first node of each beam gets no parent instead
            // of being chained to the last node of the previous beam.
            Node prev = null;
            for (Node node : b) {
                // If an id were registered twice, these puts would replace the earlier node, owner
                // and parent entries.
                BY_ID.put(node.id(), node);
                OWNER.put(node.id(), p);
                // For the lumberjack tree this gives lj_speed_2 the parent lj_speed_1 and
                // lj_speed_3 the parent lj_speed_2, while lj_double_1 starts a new beam and gets
                // null.
                PARENT.put(node.id(), prev == null ? null : prev.id());
                prev = node;
            }
            // Arrays.asList returns a fixed-size list backed by the array. Setting an element
            // writes through to the array, and adding or removing throws
            // UnsupportedOperationException.
            list.add(Arrays.asList(b));
        }
        // A second tree call for the same profession would replace the whole stored beam list.
        TREES.put(p, list);
    }

    /**
     * Returns the stored list itself, not a copy. The outer list is the ArrayList built in tree,
     * and each inner list is a fixed-size array view.
     */
    public static List<List<Node>> beams(Profession p) {
        List<List<Node>> l = TREES.get(p);
        // A profession with no tree call yields an empty, immutable list, so the loops in ids and
        // totalCost simply do nothing for it.
        return l == null ? Collections.emptyList() : l;
    }

    /**
     * Returns null for an id that no tree call registered.
     */
    public static Node node(String id) { return BY_ID.get(id); }
    /**
     * Returns null for an unregistered id, in the same way node does.
     */
    public static Profession owner(String id) { return OWNER.get(id); }

    /** Предок узла в том же луче, null — узел-корень (без предка). */
    public static String parent(String id) { return PARENT.get(id); }

    /**
     * Gathers every perk id of the profession across all its beams. The result is a new set, so
     * callers may change it, but HashSet does not keep beam or chain order.
     */
    public static Set<String> ids(Profession p) {
        Set<String> out = new HashSet<>();
        // Iterates through beams(p), so a profession with no tree yields an empty set.
        for (List<Node> b : beams(p)) for (Node n : b) out.add(n.id());
        return out;
    }

    /**
     * Sums the cost of every node in every beam of the profession, which is the total price of
     * taking the whole tree.
     */
    public static int totalCost(Profession pr) {
        int s = 0;
        // Worked example for LUMBERJACK: beam one is 2+3+4=9, beam two is 2+3+3=8 and beam three
        // is 3+3=6, giving 23.
        for (List<Node> beam : beams(pr)) for (Node n : beam) s += n.cost();
        // Returns 0 for a profession with no tree, because beams yields an empty list.
        return s;
    }
}
